/*
 * Builds themed dialogs from one shared set of builder values. Chained setters store a title, a
 * message, button texts and DialogListener callbacks, and each create method inflates its own
 * layout, copies those values into it and wires clicks to the listeners, passing the dialog and a
 * string. A button whose text was never set is hidden, and no button dismisses its dialog by
 * itself, so listeners must close it through the dialog they receive. The builder can be reused:
 * every create call makes a new dialog, while createFestival and createGetRemoteCheck also keep
 * theirs in a field that setPhoto reads. createGetRemoteCheck checks its input and sends a network
 * request before its confirm listener runs.
 */
package com.example.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.xhdlsm.R;
import com.example.xhdlsm.inter.DialogListener;

/**
 * A Dialog with no behavior of its own; all inflation, text filling and click wiring happens in
 * the nested Builder.
 */
public class MyDialog extends Dialog {

    /**
     * Log tag used when setPhoto catches an exception.
     */
    private static String TAG = "MyDialog";

    public MyDialog(Context context) {
        // Theme 0 lets the platform Dialog fall back to the context's default dialog theme; every
        // Builder method instead passes R.style.DialogTheme through the two-argument constructor.
        this(context, 0);
    }

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Values set here stay set across create calls, so a second dialog from the same builder
     * reuses any title, message, label or listener given for the first unless it is overwritten.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private View contentView;
        private String positiveButtonText;
        /**
         * Listener for the confirm view. The string it receives depends on the create method: the
         * typed text in createTemp, null in create, "suc" in createGetRemoteCheck and "" in the
         * others.
         */
        private DialogListener positiveButtonClickListener1;
        private String negativeButtonText;
        /**
         * Listener for the cancel view; every create method that wires it passes an empty string.
         */
        private DialogListener negativeButtonClickListener1;
        /**
         * Null until createFestival or createGetRemoteCheck runs.
         */
        private MyDialog dialog;

        public Builder(Context context) {
            // This context supplies the inflater, the string resources and the parent for every
            // dialog and alert this builder creates.
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(int title) {
            // Resolves the string resource id through the builder's context when this setter is
            // called, not when a dialog is created.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Changes only the label and keeps any listener given earlier; with no listener, the
         * confirm view shows but clicks on it are not handled.
         */
        public Builder setPositiveText(String text) {
            this.positiveButtonText = text;

            return this;
        }

        public Builder setPositiveButton(String text,
                                         DialogListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener1 = listener;
            return this;
        }

        /**
         * Changes only the label and keeps any earlier listener, as setPositiveText does for the
         * confirm view.
         */
        public Builder setNegativeText(String text) {
            this.negativeButtonText = text;

            return this;
        }

        public Builder setNegativeButton(String text,
                                         DialogListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener1 = listener;
            return this;
        }

        /*温度对话框*/
        public MyDialog createTemp() {
            // Inflates a layout with an edit field; the confirm listener receives whatever is
            // typed there, which may be an empty string.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MyDialog dialog = new MyDialog(context, R.style.DialogTheme);
            // Tapping outside cancels the dialog without calling either listener.
            dialog.setCanceledOnTouchOutside(true);

            View layout = inflater.inflate(R.layout.layout_dialog_get_temp, null);
            ((TextView) layout.findViewById(R.id.tip)).setText(title);
            ((TextView) layout.findViewById(R.id.msg)).setText(message);
            ((TextView) layout.findViewById(R.id.textView_confirm)).setText("确定");
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            final EditText editText = (EditText) layout.findViewById(R.id.edit_dialog_group_device);
            // Clears any hint the layout defines for the input field.
            editText.setHint("");
            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.textView_confirm))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener1 != null) {
                    ((TextView) layout.findViewById(R.id.textView_confirm))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The text is read at click time, not when the dialog is
                                    // built, so the listener sees the latest input.
                                    positiveButtonClickListener1.onClick(dialog, editText.getText().toString());
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.textView_confirm).setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.textView_cancel))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener1 != null) {
                    ((TextView) layout.findViewById(R.id.textView_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The cancel listener gets an empty string, never the typed
                                    // text.
                                    negativeButtonClickListener1.onClick(dialog, "");
                                }
                            });
                }


            } else {
                layout.findViewById(R.id.textView_cancel).setVisibility(
                        View.GONE);
            }

            // The layout, already filled in and wired above, becomes the dialog's content; later
            // changes have to go through dialog.findViewById.
            dialog.setContentView(layout);

            return dialog;
        }

        /*通用传递单个参数信息*/
        public MyDialog create() {
            // One-button variant: only the confirm view is configured, and the negative-button
            // text and listener fields are not read here.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MyDialog dialog = new MyDialog(context, R.style.DialogTheme);
            // Tapping outside cancels the dialog without calling the listener.
            dialog.setCanceledOnTouchOutside(true);

            View layout = inflater.inflate(R.layout.layout_dialog, null);
            ((TextView) layout.findViewById(R.id.tip)).setText(title);
            ((TextView) layout.findViewById(R.id.tv_dialog_msg)).setText(message);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.textView_confirm))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener1 != null) {
                    ((TextView) layout.findViewById(R.id.textView_confirm))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Passes null rather than an empty string, so a listener
                                    // shared with the other variants must handle a null value.
                                    positiveButtonClickListener1.onClick(dialog,null);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.textView_confirm).setVisibility(
                        View.GONE);
            }

            dialog.setContentView(layout);
            return dialog;
        }

        public MyDialog create2() {
            // Defaults to letting a tap outside the dialog cancel it.
            return create2(true);
        }

        public MyDialog create2(boolean canceled) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Unlike the other create methods, this one returns null when no inflater service is
            // available, so callers of create2 should check the result.
            if(inflater == null)
                return null;
            // instantiate the dialog with the custom Theme
            final MyDialog dialog = new MyDialog(context, R.style.DialogTheme);
            // With false, outside taps leave the dialog open, but the back key can still cancel it
            // because setCancelable keeps its default.
            dialog.setCanceledOnTouchOutside(canceled);

            View layout = inflater.inflate(R.layout.layout_dialog2, null);
            ((TextView) layout.findViewById(R.id.tip)).setText(title);
            ((TextView) layout.findViewById(R.id.tv_dialog_msg)).setText(message);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.textView_confirm))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener1 != null) {
                    ((TextView) layout.findViewById(R.id.textView_confirm))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener1.onClick(dialog,"");
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.textView_confirm).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.textView_cancel))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener1 != null) {
                    ((TextView) layout.findViewById(R.id.textView_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener1.onClick(dialog, "");
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.textView_cancel).setVisibility(
                        View.GONE);
            }

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Progress-style dialog that shows only the message; it has no buttons, so it closes when
         * the caller dismisses it or the user taps outside.
         */
        public MyDialog createWait() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MyDialog dialog = new MyDialog(context, R.style.DialogTheme);
            dialog.setCanceledOnTouchOutside(true);

            // Only tv_progressbar is filled; the title and button settings on the builder are
            // ignored for this layout.
            View layout = inflater.inflate(R.layout.layout_dialog_progressbar, null);
            ((TextView) layout.findViewById(R.id.tv_progressbar)).setText(message);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * The image and the message are each optional. A null bitmap or an empty message hides its
         * view, and tapping either visible one dismisses the dialog; with neither, both views are
         * hidden.
         */
        public MyDialog createFestival(Bitmap img) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MyDialog dialog = new MyDialog(context, R.style.DialogTheme);
            // Kept in the field so setPhoto can swap the image later while this dialog is showing.
            this.dialog = dialog;
            // Both the back key and an outside tap cancel this dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View layout = inflater.inflate(R.layout.layout_dialog_festival, null);
            if(img != null) {
                ((RoundImageView) layout.findViewById(R.id.img_festival)).setImageBitmap(img);
                ((RoundImageView) layout.findViewById(R.id.img_festival)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                ((RoundImageView) layout.findViewById(R.id.img_festival)).setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the message
            // view.
            if (!TextUtils.isEmpty(message)) {
                ((TextView) layout.findViewById(R.id.tv_dialog_msg)).setText(message);
                ((TextView) layout.findViewById(R.id.tv_dialog_msg)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                ((TextView) layout.findViewById(R.id.tv_dialog_msg)).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Only reaches the dialog stored in the builder's field, which createFestival and
         * createGetRemoteCheck assign; the other create methods keep their dialog in a local
         * variable, so this updates whichever of those two ran last on this builder.
         */
        public void setPhoto(Bitmap img) {
            try {
                // A dialog that was dismissed or never shown is skipped. If its layout has no view
                // with this id, or the view is not an ImageView, the exception is caught and
                // logged instead of reaching the caller.
                if (dialog != null && dialog.isShowing()) {
                    ImageView image = (ImageView) dialog.findViewById(R.id.img_festival);
                    image.setImageBitmap(img);
                }
            } catch (Exception e) {
                LogUtils.e(MyDialog.TAG, "setPhoto Exception:" + e.toString());
            }
        }

        /**
         * Fixed layout with no text or buttons from the builder; outside taps do not cancel it,
         * but the back key still can because setCancelable keeps its default.
         */
        public MyDialog createNoInterrupt() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MyDialog dialog = new MyDialog(context, R.style.DialogTheme);
            dialog.setCanceledOnTouchOutside(false);

            View layout = inflater.inflate(R.layout.layout_dialog_no_interrupt, null);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Like createFestival, this one stores the dialog in the builder's field, which lets
         * setPhoto reach it later.
         */
        public MyDialog createGetRemoteCheck(final Handler handler, final int key) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new MyDialog(context, R.style.DialogTheme);
            // This is the builder's field, not a local. The click listeners below read the field
            // when clicked, so a later createFestival or createGetRemoteCheck on the same builder
            // changes which dialog they pass to the listeners.
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.layout_dialog_check_remote, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            final EditText operator_phone = (EditText) layout.findViewById(R.id.edit_dialog_operator_phone);
            // Caps the operator phone at 11 characters. Typing a 12th, e.g. "123456789012", resets
            // the text to "12345678901", moves the cursor to the end and shows a toast; pasted
            // longer text is cut the same way.
            operator_phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String editable = s.toString();
                    int len = s.length();
                    if (len > 11) {
                        String newStr = editable.substring(0, 11);
                        // setText fires afterTextChanged again, but the length is then 11, so the
                        // watcher does nothing the second time.
                        operator_phone.setText(newStr);
                        operator_phone.setSelection(newStr.length());
                        PublicFunction.getToast(context, "电话号码为11位");
                    }
                }
            });
            final EditText operator_passwd = (EditText) layout.findViewById(R.id.edit_dialog_operator_passwd);
            final EditText guardian_phone = (EditText) layout.findViewById(R.id.edit_dialog_guardian_phone);
            // Applies the same 11-character cap and toast to the guardian phone.
            guardian_phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String editable = s.toString();
                    int len = s.length();
                    if (len > 11) {
                        String newStr = editable.substring(0, 11);
                        guardian_phone.setText(newStr);
                        guardian_phone.setSelection(newStr.length());
                        PublicFunction.getToast(context, "电话号码为11位");
                    }
                }
            });
            // Neither password field has a length limit or a watcher.
            final EditText guardian_passwd = (EditText) layout.findViewById(R.id.edit_dialog_guardian_passwd);
            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.textView_confirm))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener1 != null) {
                    ((TextView) layout.findViewById(R.id.textView_confirm))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // All four fields are read at click time and checked in order.
                                    // The first check that fails shows an alert over this dialog
                                    // and returns, leaving the dialog open so the input can be
                                    // corrected.
                                    String str_operator_phone = operator_phone.getText().toString();
                                    String str_operator_pwd = operator_passwd.getText().toString();
                                    String str_guardian_phone = guardian_phone.getText().toString();
                                    String str_guardian_pwd = guardian_passwd.getText().toString();
                                    if (TextUtils.isEmpty(str_operator_phone)) {
                                        promptAlertDialog("操作人电话不能为空");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(str_operator_pwd)) {
                                        promptAlertDialog("操作人密码不能为空");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(str_guardian_phone)) {
                                        promptAlertDialog("监护人电话不能为空");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(str_guardian_pwd)) {
                                        promptAlertDialog("监护人密码不能为空");
                                        return;
                                    }
                                    // Operator and guardian must be different numbers; the
                                    // comparison is exact and the text is not trimmed, so "138"
                                    // and "138 " count as different.
                                    if (str_operator_phone.equals(str_guardian_phone)) {
                                        promptAlertDialog("操作人和监护人不能为同一用户");
                                        return;
                                    }
                                    // The operator phone must exactly equal the number held in
                                    // OverallSituationData.phoneNumber.
                                    if(!str_operator_phone.equals(OverallSituationData.phoneNumber)) {
                                        promptAlertDialog("操作人与登录用户名不一致");
                                        return;
                                    }
                                    // Reached only when every check has passed; handler and key
                                    // are passed on unchanged together with the four entered
                                    // values.
                                    NetworkUtil.devDoubleAuthRequest(handler, key, str_operator_phone, str_operator_pwd, str_guardian_phone, str_guardian_pwd);
                                    // Called right after devDoubleAuthRequest returns, with "suc"
                                    // meaning every input check passed.
                                    positiveButtonClickListener1.onClick(dialog, "suc");
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.textView_confirm).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.textView_cancel))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener1 != null) {
                    ((TextView) layout.findViewById(R.id.textView_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener1.onClick(dialog, "");
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.textView_cancel).setVisibility(
                        View.GONE);
            }
            dialog.setContentView(layout);

            // The window is read after setContentView. With centered gravity, y is an offset from
            // the center, so -200 places the dialog 200 pixels above the middle of the screen.
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            dialog.getWindow().setGravity(Gravity.CENTER);
            p.y = -200;
            dialog.getWindow().setAttributes(p);
            return dialog;
        }


        /**
         * Shows a separate platform AlertDialog on top of the current dialog; its one button has
         * no listener, so a click only closes the alert.
         */
        public void promptAlertDialog(String msg){
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("确定", null);
            builder.show();
        }
        /*告警信息*/
        public MyDialog createAlert() {
            // Alert variant: outside taps do not cancel it, the message goes into
            // tv_dialog_msg_alert, and the buttons are wired as in create2.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MyDialog dialog = new MyDialog(context, R.style.DialogTheme);
            dialog.setCanceledOnTouchOutside(false);

            View layout = inflater
                    .inflate(R.layout.layout_dialog_alert, null);
            ((TextView) layout.findViewById(R.id.tip)).setText(title);
            ((TextView) layout.findViewById(R.id.tv_dialog_msg_alert)).setText(message);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.textView_confirm))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener1 != null) {
                    ((TextView) layout.findViewById(R.id.textView_confirm))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener1.onClick(dialog, "");
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.textView_confirm).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.textView_cancel))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener1 != null) {
                    ((TextView) layout.findViewById(R.id.textView_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener1.onClick(dialog, "");
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.textView_cancel).setVisibility(
                        View.GONE);
            }

            dialog.setContentView(layout);

            return dialog;
        }

        /**
         * Same as createAlert except for the layout it inflates and the message view id,
         * tv_dialog_msg.
         */
        public MyDialog createAlert2() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MyDialog dialog = new MyDialog(context, R.style.DialogTheme);
            dialog.setCanceledOnTouchOutside(false);

            View layout = inflater
                    .inflate(R.layout.layout_dialog_alert2, null);
            ((TextView) layout.findViewById(R.id.tip)).setText(title);
            ((TextView) layout.findViewById(R.id.tv_dialog_msg)).setText(message);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.textView_confirm))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener1 != null) {
                    ((TextView) layout.findViewById(R.id.textView_confirm))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener1.onClick(dialog, "");
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.textView_confirm).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.textView_cancel))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener1 != null) {
                    ((TextView) layout.findViewById(R.id.textView_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener1.onClick(dialog, "");
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.textView_cancel).setVisibility(
                        View.GONE);
            }

            dialog.setContentView(layout);

            return dialog;
        }
    }
}
