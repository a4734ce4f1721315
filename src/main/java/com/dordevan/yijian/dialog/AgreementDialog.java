/*
 * Builds and shows a full-width agreement dialog that back and outside taps cannot close. It puts
 * the app name string in place of the "app_name" placeholder in the title and body, and wires the
 * agree and quit buttons to AgreeClickListener and ExitClickListener. Each 《用户协议》 and 《隐私政策》 in
 * the body becomes a colored clickable span that opens WebViewActivity. The listeners and spans
 * read the public dialog, context and callback fields, so those fields are set before any wiring.
 */
package com.dordevan.yijian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordevan.yijian.interceptors.ActionCallback;
import com.dordevan.yijian.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AgreementDialog {

    public Dialog dialog;
    public View contentView;
    public Context context;
    public ActionCallback callback;

    public AgreementDialog(Context context, ActionCallback callback) {
        this.callback = callback;
        this.context = context;
        dialog = new Dialog(this.context, R.style.CommonDialog);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_agreement, null);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);

        TextView title = contentView.findViewById(R.id.tv_title);
        TextView res = contentView.findViewById(R.id.tv_content);

        // replaceAll takes "app_name" as a regex, which has no special characters and so matches
        // literally, but it parses the replacement too, so a $ or backslash in the app name would
        // be read as regex syntax.
        res.setText(res.getText().toString().replaceAll("app_name",
                context.getResources().getString(R.string.app_name)));

        // The title gets the same app name replacement in its own text.
        title.setText(title.getText().toString().replaceAll("app_name",
                context.getResources().getString(R.string.app_name)));

        // The agree listener gets the agreement body view, not the button, and it is that body
        // view that is marked selected on the tap.
        TextView tv = contentView.findViewById(R.id.tv_agreement_body);
        View agreeButton = contentView.findViewById(R.id.tv_agree);
        agreeButton.setOnClickListener(new AgreeClickListener(this, tv));
        View quitButton = contentView.findViewById(R.id.tv_quit);
        quitButton.setOnClickListener(new ExitClickListener(this));

        // show() runs before setContentView and the cancel flags, so the dialog is already on
        // screen when the constructor returns and callers need no extra call.
        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // make the agreement and privacy policy titles clickable links
        String str = res.getText().toString();
        SpannableString spannable = new SpannableString(str);
        // Each match gets its own UserAgreementSpan and color span, and SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at a span's edges outside it.
        Pattern compile = Pattern.compile("《用户协议》");
        Matcher matcher = compile.matcher(str);
        while (matcher.find()) {
            spannable.setSpan(new UserAgreementSpan(this), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#8C9EFF")), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setText and the movement method run only inside the loop, so when neither title
            // appears the body keeps the plain text from the replacement. LinkMovementMethod is
            // what sends taps to the ClickableSpans.
            res.setText(spannable);
            res.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Runs over the same str as the first loop, so match offsets line up with spannable.
        Matcher matcher2 = Pattern.compile("《隐私政策》").matcher(str);
        while (matcher2.find()) {
            // The privacy spans go on the same spannable that already holds the agreement spans,
            // so the last setText shows both kinds.
            spannable.setSpan(new PrivacyPolicySpan(this), matcher2.start(), matcher2.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#8C9EFF")), matcher2.start(),
                    matcher2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            res.setText(spannable);
            res.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
