/*
 * Fills the withdraw screen's scrolling ticker from a server list. Each JSON entry is parsed into
 * a barrage record and stored in the activity's shared barrageInfos list. One inflated row per
 * record is then added to the activity's ViewFlipper, which is started once every row is in. The
 * list is cleared first, so it holds only the latest reply, and errors are ignored.
 */
package com.dordevan.yijian.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dordevan.yijian.R;
import com.dordevan.yijian.bean.VideoRewardBarrageInfo;
import com.dordevan.yijian.net.interceptors.RequestCallback;
import com.dordevan.yijian.utils.AppUtils;
import com.svkj.basemvvm.utils.AvatarTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarrageCallback implements RequestCallback{
    private final VideoWithdrawActivity activity;

    public BarrageCallback(VideoWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Cleared before the null check, so a null or empty reply still empties the list, but it
        // neither adds rows nor starts flipping.
        activity.barrageInfos.clear();

        JSONArray jsonArray = (JSONArray) result;
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // A malformed entry is logged and skipped while the loop goes on, so three entries
                // with one bad one yield two records and two rows.
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (null != jsonObject) {
                        VideoRewardBarrageInfo record = AppUtils.fromJson(jsonObject.toString(), VideoRewardBarrageInfo.class);
                        if (null != record) {
                            activity.barrageInfos.add(record);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Iterates the parsed records rather than the raw array, so skipped entries get no
            // row.
            for (int i = 0; i < activity.barrageInfos.size(); i++) {
                // Inflated without a parent, since each row is attached afterwards by addView.
                View view = LayoutInflater.from(activity).inflate(R.layout.item_video_reward_barrage, null);
                ImageView iv_userIcon = view.findViewById(R.id.iv_userIcon);
                TextView tv_txMsg = view.findViewById(R.id.tv_txMsg);
                TextView tv_amount = view.findViewById(R.id.tv_amount);
                TextView tv_time = view.findViewById(R.id.tv_time);

                String imgUrl = activity.barrageInfos.get(i).getIconPath();
                BaseRequestOptions baseOptions = (RequestOptions) new RequestOptions()
                        .fitCenter();
                int headDefault = com.svkj.basemvvm.R.drawable.pic_head_default;
                // Placeholder and error both use the default head image, so an empty or failing
                // URL still leaves an avatar in the slot; the AvatarTransformation is applied
                // last.
                RequestOptions options = (RequestOptions) ((RequestOptions) ((RequestOptions) baseOptions.placeholder(headDefault))
                        .error(headDefault)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .transform(new AvatarTransformation());
                Glide.with(activity)
                        .load(imgUrl)
                        .apply(options)
                        .into(iv_userIcon);

                // The three texts append fixed suffixes to the nickname, amount and time values
                // exactly as the record returns them, with no formatting.
                tv_txMsg.setText(activity.barrageInfos.get(i).getNikeName()+"轻松提现了");
                tv_amount.setText(activity.barrageInfos.get(i).getPayMoney()+"元");
                tv_time.setText(activity.barrageInfos.get(i).getPayTime()+"分钟前");
                activity.viewFlipper.addView(view);
            }
            activity.viewFlipper.startFlipping();
        }
    }

    @Override
    public void onError(String errorCode, String errorInfo, String errorDetail) {

    }
}
