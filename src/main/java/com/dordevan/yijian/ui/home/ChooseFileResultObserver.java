/*
 * Reacts to ChooseFileLoader's completion by moving the list it left in an activity field into the
 * matching adapter and setting the view model's emptyState. requestType plays the same role as the
 * loader's fileType, so the two must be built with the same code for the right list to reach the
 * screen. Either ending closes the loading dialog.
 */
package com.dordevan.yijian.ui.home;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ChooseFileResultObserver implements Observer<Integer> {

    public final ChooseFileActivity activity;
    public final int requestType;

    public ChooseFileResultObserver(ChooseFileActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    /**
     * The loader emits no items, so nothing needs handling here.
     */
    @Override
    public void onNext(@NonNull Integer integer) {

    }

    @Override
    public void onError(@NonNull Throwable e) {
        // An error is logged and closes the dialog; the adapters keep their earlier data.
        e.printStackTrace();
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onComplete() {
        // The dialog is closed before any branch, so an unknown requestType still clears it and
        // changes nothing else.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        switch (requestType) {
            case 0:
                activity.imageAdapter.setData(activity.imageFiles);
                // emptyState is true for a null or empty list; with zero images found it becomes
                // true, with three it becomes false.
                activity.createViewModel().emptyState.setValue(activity.imageFiles == null || activity.imageFiles.size() == 0);
                break;
            case 1:
                activity.videoAdapter.setData(activity.videoFiles);
                activity.createViewModel().emptyState.setValue(activity.videoFiles == null || activity.videoFiles.size() == 0);
                break;

            case 2:
                activity.docAdapter.setData(activity.docFiles);
                activity.createViewModel().emptyState.setValue(activity.docFiles == null || activity.docFiles.size() == 0);
                break;

            case 3:
                activity.musicAdapter.setData(activity.musicFiles);
                activity.createViewModel().emptyState.setValue(activity.musicFiles == null || activity.musicFiles.size() == 0);
                break;

            case 4:
                activity.appAdapter.setData(activity.appInfos);
                activity.createViewModel().emptyState.setValue(activity.appInfos == null || activity.appInfos.size() == 0);
                break;

            case 5:
                activity.contactAdapter.setData(activity.contacts);
                activity.createViewModel().emptyState.setValue(activity.contacts == null || activity.contacts.size() == 0);
                break;

            default:
                break;
        }
    }

}
