/*
 * Shows the user's profile page: avatar, name, phone, a sign-in button, and entries that open
 * other screens. onCreateView inflates and binds the views and shows any cropped avatar saved
 * earlier; onActivityCreated then attaches the click listeners. onStart sends an automatic sign-in
 * request, and its JSON reply comes back through mySelfFragmentHandler. onResume checks storage
 * permission and points the avatar File fields into the app's external folder. Tapping the avatar
 * picks an image, ClipPictureActivity crops it into headClipFile, and onActivityResult decodes
 * that file into the avatar view.
 */
package com.example.xhdlsm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.db.DBxhdlHelper;
import com.example.util.GetImagePath;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.util.SharedHelper;
import com.example.util.Utils;
import com.example.views.MyDialog;
import com.example.xhdlsm.inter.DialogListener;
import com.example.xhdlsm.myself.AboutusActivity;
import com.example.xhdlsm.myself.ClipPictureActivity;
import com.example.xhdlsm.myself.MyselfContactActivity;
import com.example.xhdlsm.myself.MyselfSubscriptionActivity;
import com.example.xhdlsm.myself.UserFeedbackActivity;
import com.example.xhdlsm.please.RegisterActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User, role and permission state is read from the static fields of OverallSituationData, not kept
 * in the fragment.
 */
public class MySelfFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    private ImageView my_headImageView;
    private TextView  myselfUserName,myselfUserPhone;
    private Button my_signin_button;
    /**
     * Set only by the one-argument constructor or setmContext, so it stays null after the
     * no-argument constructor. uiInit and ClickListenrVersion pass it to SharedHelper and the
     * toast and dialog builders.
     */
    private Context mContext;

    // 签到
    public static final int MY_SIGNIN_T = 51;
    /**
     * Result codes handed to NetworkUtil.userSignIn; handleMessage acts only on MY_SIGNIN_T, so a
     * message carrying MY_SIGNIN_F changes nothing here.
     */
    public static final int MY_SIGNIN_F = 52;

    /* 头像文件 */
    public static final String HEAD_ICON_DIC = Environment.getExternalStorageDirectory() + File.separator + "xhdl";
    /**
     * Null until initHeadIconFile runs, which happens only once both storage permissions are
     * granted. That method first points it at the folder, then at headIcon.jpg inside it.
     */
    private File headIconFile = null;
    /**
     * Null until storage permission is granted; clipPhotoBySelf returns early while it is null.
     * Once set, it names the same file that onCreateView decodes at startup.
     */
    private File headClipFile = null;
    private String headFileNameStr = "headIcon.jpg";
    private String clipFileNameStr = "clipIcon.jpg";
    private String headFileSuffix = ".jpg";

    /* 请求识别码 */
    private final String IMAGE_TYPE = "image/*";
    /**
     * Request codes that onActivityResult switches on; each must be distinct so a returning
     * activity lands in the right branch.
     */
    private final int CHOOSE_PHOTO_REQUEST_CODE = 0;
    private final int TAKE_PHOTO_REQUEST_CODE = 1;
    private final int CLIP_PHOTO_BY_SYSTEM_REQUEST_CODE = 2;
    private final int CLIP_PHOTO_BY_SELF_REQUEST_CODE = 3;

    LinearLayout linearLayoutpermission;
    LinearLayout linearLayoutaboutus;
    LinearLayout linearLayoutline;
    LinearLayout linearLayoutcontact;

    LinearLayout linearLayoutfeedback;
    /**
     * Bound to a TextView in uiInit despite the field name.
     */
    TextView linearLayoutdropout;

    /**
     * Holds the avatar decoded in onCreateView from the saved crop file.
     */
    Bitmap bmpDefaultPic;
    /**
     * Cleared before each automatic sign-in in onStart and set by the sign-in button, so the
     * "sign-in failed" toast appears only for a tap.
     */
    private boolean manualOperation = false;
    /**
     * Keeps onResume from asking for storage permission more than once per fragment instance.
     */
    private boolean storagePermissionAsked = false;

    Uri imageUri;

    /**
     * Created here with the given context; otherwise created lazily in onCreateView or in the
     * logout listener.
     */
    private DBxhdlHelper dBxhdlHelper;

    // 设置更新按钮所需控件
    private LinearLayout check_update_llayout;
    /**
     * Row that signals an available update; uiInit shows it only when the "toast_update"
     * preference is true.
     */
    private LinearLayout update_llayout;

    // 应用程序下载版本
    private Handler appVersionHandler;

    /**
     * Binds the context and opens the database helper up front, so later code can use both without
     * null checks.
     */
    public MySelfFragment(Context mContext) {
        this.mContext = mContext;
        dBxhdlHelper = new DBxhdlHelper(mContext);
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Leaves mContext and dBxhdlHelper null; onCreateView then builds the helper from the host
     * activity.
     */
    public MySelfFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fg_myself, container, false);
        if (dBxhdlHelper == null){
            dBxhdlHelper = new DBxhdlHelper(getActivity());
        }
        /* UI控件初始化 */
        uiInit(view);
        /* 加载默认头像 */
        try {
            // This path is the same file that headClipFile names, so a crop saved in an earlier
            // session is shown again. Any exception while decoding is only logged and leaves the
            // default image in place.
            if (Utils.fileIsExists(HEAD_ICON_DIC + "/" + clipFileNameStr)) {
                bmpDefaultPic = BitmapFactory.decodeFile(HEAD_ICON_DIC + "/" + clipFileNameStr, null);
                my_headImageView.setImageBitmap(bmpDefaultPic);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onCreateView Exception" + ":" + e.toString());
        }
        // Name and phone are read once, when the view is created; later changes to
        // OverallSituationData appear only after the view is rebuilt.
        myselfUserName.setText(OverallSituationData.UserName);
        myselfUserPhone.setText("个人账号"+ ":" +OverallSituationData.phoneNumber);
        return view;
    }

    /** FragmentMySelf 页 */
    private void uiInit(View itemView) {
        // 头像
        my_headImageView = (ImageView) itemView.findViewById(R.id.my_headImageImageView);
        myselfUserName = (TextView) itemView.findViewById(R.id.myselfUserName);
        myselfUserPhone = (TextView) itemView.findViewById(R.id.myselfUserPhone);
        // 签到
        my_signin_button = (Button) itemView.findViewById(R.id.my_Signin_button);
        // 关于我们
        linearLayoutaboutus = (LinearLayout) itemView.findViewById(R.id.my_aboutus);
        // 我的订阅
        linearLayoutline = (LinearLayout) itemView.findViewById(R.id.my_LineSubscribe);
        //联系我们
        linearLayoutcontact = (LinearLayout) itemView.findViewById(R.id.my_contact);

        //意见反馈
        linearLayoutfeedback = (LinearLayout) itemView.findViewById(R.id.my_feedback);

        //退出登陆
        linearLayoutdropout = (TextView) itemView.findViewById(R.id.my_dropout);

        linearLayoutpermission = (LinearLayout) itemView.findViewById(R.id.my_permission);

        // 设置更新按钮所需控件
        check_update_llayout = (LinearLayout) itemView.findViewById(R.id.check_update_llayout);
        update_llayout = (LinearLayout) itemView.findViewById(R.id.update_llayout);
        // The same "toast_update" flag decides in ClickListenrVersion whether a download starts.
        if (SharedHelper.getInstance(mContext).readBooleanPS("toast_update")) {
            /* 判断应用更新 */
            update_llayout.setVisibility(View.VISIBLE);
        } else {
            update_llayout.setVisibility(View.GONE);
        }

        //判断是否显示权限申请
        permissionInit();

    }

    /**
     * The permission row is always shown when isTas5() is true. Otherwise it is shown only for an
     * admin role; for example, isTas5 false and isTasAdminRole false hides it.
     */
    private void permissionInit() {
        if (!OverallSituationData.isTas5()) {
            if (OverallSituationData.isTasAdminRole) {
                linearLayoutpermission.setVisibility(View.VISIBLE);
            } else {
                linearLayoutpermission.setVisibility(View.GONE);
            }
        } else {
            linearLayoutpermission.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Listeners are attached here, after onCreateView has bound every view, so none of these
        // fields is null yet.
        my_headImageView.setOnClickListener(new HeadImageListenr());
        // 签到
        my_signin_button.setOnClickListener(new UserSignInListenr());
        // 关于我们
        linearLayoutaboutus.setOnClickListener(new ClickListenrAboutus());
        linearLayoutline.setOnClickListener(new ClickListenrLine());
        linearLayoutcontact.setOnClickListener(new ClickListenrContact());
        linearLayoutfeedback.setOnClickListener(new ClickListenrFeedback());
        linearLayoutdropout.setOnClickListener(new ClickListenrDropout());
        linearLayoutpermission.setOnClickListener(new ClickListenrPermisson());

        // 检测更新
        check_update_llayout.setOnClickListener(new ClickListenrVersion());
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        /* 判断是否获取读取SD卡权限 */
        int writeSTORAGEPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both write and read access must be granted before the avatar files are set up.
        if (writeSTORAGEPermission == PackageManager.PERMISSION_GRANTED
                && readPhonePermission == PackageManager.PERMISSION_GRANTED) {
            // 已授权
            initHeadIconFile();
        } else {
            // 未授权
            if (!storagePermissionAsked) {
                // The flag is set before the request because the system permission dialog pauses
                // and resumes the fragment. Without it, onResume would ask again in a loop after
                // each refusal.
                storagePermissionAsked = true;
                checkPermissionSTORAGE();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /* 判断请求读取SD卡权限是否被允许 */
        if (requestCode == 1) {
            int writeSTORAGEPermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPhonePermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            // Both write and read access are re-checked, the same test onResume applies. A refusal
            // just leaves the avatar files unset; onResume does not ask again.
            if (writeSTORAGEPermission == PackageManager.PERMISSION_GRANTED
                    && readPhonePermission == PackageManager.PERMISSION_GRANTED) {
                // 已授权，创建头像文件
                initHeadIconFile();
            }
        }
    }

    /**
     * 获取读取SD卡权限
     */
    private void checkPermissionSTORAGE() {
        // Only write access is checked and requested here. When the system reports an earlier
        // refusal, a toast asks the user to grant it.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getContext(), "请开通相关权限，否则无法正常使用本应用！",
                        Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            LogUtils.e(TAG,"checkPermissionSTORAGE: 已经授权！");
        }
    }

    /**
     * Creates the folder if it is missing and then only builds File objects. It is repeated on
     * every resume and creates no image files itself.
     */
    private void initHeadIconFile() {
		/* 创建存储文件夹 */
        headIconFile = new File(HEAD_ICON_DIC);
        LogUtils.e(TAG,"initHeadIconFile()---headIconFile.exists() : "
                + headIconFile.exists());
        if (!headIconFile.exists()) {
            // 创建头像文件夹
            boolean mkdirs = headIconFile.mkdirs();
            // A failed mkdirs is only logged; a later crop write into the missing folder is left
            // to ClipPictureActivity.
            LogUtils.e(TAG, "initHeadIconFile()---mkdirs : " + mkdirs);
        }
		/* 创建存储头像图片文件 */
        headIconFile = new File(HEAD_ICON_DIC, headFileNameStr);
        headClipFile = new File(HEAD_ICON_DIC, clipFileNameStr);
    }

    //权限申请部分
    private void applyPermission() {
        // In the non-isTas5 branch, getAppRegistered() acts as a status: 0 gives a "pending
        // review" toast, 2 gives a "rejected" toast, 1 opens a dialog describing current rights,
        // and any other value offers to apply.
        if (!OverallSituationData.isTas5()) {
            if (OverallSituationData.getAppRegistered() == 0) {
                OverallSituationData.getToast(getActivity(), "您的申请操作还未审核，详情请联系客户经理，谢谢");
            }else if(OverallSituationData.getAppRegistered() == 2){
                OverallSituationData.getToast(getActivity(), "您的申请操作已被拒绝，详情请联系客户经理，谢谢");
            }else if (OverallSituationData.getAppRegistered() == 1) {
                String messageStr;
                // The message names the rights already held. For example, tele-control true and
                // threshold false gives the remote switching text, followed by the question
                // whether to change it.
                if (OverallSituationData.isIsTeleCtrl() && OverallSituationData.isIsFAThreshold()) {
                    messageStr = "您已经拥有定值整定以及遥控分合闸权限，";
                } else if(OverallSituationData.isIsTeleCtrl()){
                    messageStr = "您已经拥有遥控分合闸权限，";
                } else if(OverallSituationData.isIsFAThreshold()){
                    messageStr = "您已经拥有定值整定权限，";
                } else {
                    messageStr = "您没有定值整定以及遥控分合闸权限，";
                }
                // Confirming opens RegisterActivity and cancelling only closes the dialog; both
                // buttons dismiss it explicitly.
                MyDialog.Builder builder = new MyDialog.Builder(getActivity());
                builder.setTitle("提示")
                        .setMessage(messageStr+"是否对其进行修改");
                builder.setPositiveButton("确定", new DialogListener() {
                    @Override
                    public void onClick(DialogInterface dialog, String which) {
                        Intent intent = new Intent(getActivity(), RegisterActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogListener() {
                    @Override
                    public void onClick(DialogInterface dialog, String which) {
                        dialog.dismiss();
                    }
                }).create2().show();
            } else {
                // Reached for any registration status other than 0, 1 or 2.
                MyDialog.Builder builder = new MyDialog.Builder(getActivity());
                builder.setTitle("提示")
                        .setMessage("是否继续申请定值整定以及遥控分合闸权限?");
                builder.setPositiveButton("确定", new DialogListener() {
                    @Override
                    public void onClick(DialogInterface dialog, String which) {
                        Intent intent = new Intent(getActivity(), RegisterActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogListener() {
                    @Override
                    public void onClick(DialogInterface dialog, String which) {
                        dialog.dismiss();
                    }
                }).create2().show();
            }
        }else {
            // In the isTas5 case, no status is checked: the apply dialog always appears.
            MyDialog.Builder builder = new MyDialog.Builder(getActivity());
            builder.setTitle("提示")
                    .setMessage("是否继续申请定值整定以及遥控分合闸权限?");
            builder.setPositiveButton("确定", new DialogListener() {
                @Override
                public void onClick(DialogInterface dialog, String which) {
                    Intent intent = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogListener() {
                @Override
                public void onClick(DialogInterface dialog, String which) {
                    dialog.dismiss();
                }
            }).create2().show();
        }
    }

    /** 选取照片按钮监听 */
    private void choosePhoto() {
        // If external storage is not mounted, the tap does nothing and gives no feedback.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				/* 打开系统相册 */
            Intent choosePhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
            choosePhotoIntent.setType(IMAGE_TYPE);
            // The picked image comes back in the CHOOSE_PHOTO_REQUEST_CODE branch of
            // onActivityResult.
            startActivityForResult(choosePhotoIntent, CHOOSE_PHOTO_REQUEST_CODE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Starts empty so the later length check skips cropping when there is no URI.
        String filePath = "";

        switch (requestCode) {
            case CHOOSE_PHOTO_REQUEST_CODE: {
                LogUtils.i("TAG", "从相册选取照片后返回....");
				/* 选择照片后返回 */
                if (resultCode == Activity.RESULT_OK && data != null) {

                    Uri originalUri = data.getData(); // 得到图片的全路径
                    LogUtils.i("TAG", "originalUri : " + originalUri);
                    if (originalUri != null) {
                        // Turns the returned content URI into a file path; the check below rejects
                        // both null and empty results before cropping.
                        filePath = GetImagePath.getPath(getActivity(),
                                originalUri);
                    }
                    LogUtils.i("TAG", "filePath : " + filePath);
                    if (filePath != null && filePath.length() > 0) {
                        clipPhotoBySelf(filePath);
                    }
                }
            }
            break;
            case TAKE_PHOTO_REQUEST_CODE: {
                LogUtils.i("TAG", "拍照后返回.........");
                if (resultCode == Activity.RESULT_OK) {
                    // Uses headIconFile as the photo path, so it depends on initHeadIconFile
                    // having run.
                    clipPhotoBySelf(headIconFile.getAbsolutePath());
                }
            }
            break;
            case CLIP_PHOTO_BY_SYSTEM_REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap headphoto = BitmapFactory.decodeFile(headClipFile.getAbsolutePath());
                    my_headImageView.setImageBitmap(headphoto);
                } else {
                    LogUtils.e("TAG", "onActivityResult()---resultCode : " + resultCode);
                }
            }
            break;
            case CLIP_PHOTO_BY_SELF_REQUEST_CODE: {
                LogUtils.i("TAG", "从自定义切图返回..........");
                // On RESULT_OK the crop activity is expected to have written headClipFile; that
                // file is decoded and shown. Other result codes are only logged.
                if (resultCode == Activity.RESULT_OK) {
				/* 仅查看剪切后图片效果 */
                    Bitmap bm = BitmapFactory.decodeFile(headClipFile
                            .getAbsolutePath());
                    my_headImageView.setImageBitmap(bm);
                    LogUtils.i("TAG", "onActivityResult()---bm : " + bm);
                } else {
                    LogUtils.i("TAG", "onActivityResult()---resultCode : "
                            + resultCode);
                }
            }
            break;
            default:
                break;
        }
    }

    /* 通过自定义界面剪裁头像 */
    protected void clipPhotoBySelf(String filePath) {
        LogUtils.i("TAG", "通过自定义方式去剪辑这个照片");
        // Without storage permission no target file exists, so the picked photo is dropped without
        // a message.
        if (headClipFile == null) {
            return;
        }
        Intent intent = new Intent(getActivity(),ClipPictureActivity.class);
			/* 图片路径 */
        intent.putExtra("image_path_original",filePath);
			/* 图片保存路径 */
        intent.putExtra("image_path_after_crop", headClipFile.getAbsolutePath());
        startActivityForResult(intent, CLIP_PHOTO_BY_SELF_REQUEST_CODE);// 跳转到ClipPictureActivity()
    }

    /** 监听 UserSignInListenr */
    class UserSignInListenr implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Without a network connection it only shows a toast. Otherwise it sets
            // manualOperation so the handler can report a failed sign-in.
            if(!NetworkUtil.isNetworkConnected(getActivity())){
                OverallSituationData.getToast(getActivity(), "请检查当前网络状态");
            }else{
                manualOperation=true;
                // Same request as onStart, except that the final argument is true here.
                NetworkUtil.userSignIn(mySelfFragmentHandler, MY_SIGNIN_T, MY_SIGNIN_F,true);
            }
        }

    }

    /** 获取应用版本信息，结果通过 appVersionHandler 发送 */
    public class versionThread implements Runnable {
        @Override
        public void run() {
            // Stays empty when the request fails, throws or returns a status other than 200, so
            // the message still carries a string.
            String appVersionStr = "";
            HttpURLConnection connection = null;
            try {
                // Form parameters are sent as a POST body, with 3-second connect and read
                // timeouts.
                connection = (HttpURLConnection) new URL("http://www.pgyer.com/apiv1/app/builds")
                        .openConnection();
                connection.setRequestMethod("POST");
                connection.setReadTimeout(3000);
                connection.setConnectTimeout(3000);
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                String params = "aId=YOUR_APP_ID&page=1&_api_key=YOUR_API_KEY";
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(params.getBytes());
                outputStream.flush();
                outputStream.close();
                // Only a 200 response is read. The body is copied in 1024-byte chunks until read()
                // returns -1.
                if (connection.getResponseCode() == 200) {
                    InputStream inputStream = connection.getInputStream();
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        byteStream.write(buffer, 0, read);
                    }
                    inputStream.close();
                    byteStream.close();
                    // Decodes with the platform default charset, which is UTF-8 on Android.
                    appVersionStr = new String(byteStream.toByteArray());
                }
            } catch (Exception e) {
            } finally {
                // Runs whether or not the request succeeded, releasing the connection.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // The result is handed over in a Bundle under the key "appVersion", so it reaches the
            // handler's thread instead of being used on this worker thread.
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("appVersion", appVersionStr);
            message.setData(bundle);
            appVersionHandler.sendMessage(message);
        }
    }

    /** 监听 ClickListenrVersion---检测更新 */
    class ClickListenrVersion implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // When the "toast_update" flag is false, only an "already latest" toast appears.
            if (!SharedHelper.getInstance(mContext).readBooleanPS("toast_update")) {
                PublicFunction.getToast(mContext, "当前已是最新版本！");
            } else {
				/* 客户端自动更新 */
                if (Utils.getAPNType(mContext) == 1) {
                    MyApplication.updateApp.update();
                    PublicFunction.getToast(mContext, "请在通知栏查看下载进度！");
                } else if (Utils.getAPNType(mContext) != 0
                        && Utils.getAPNType(mContext) != 1) {
                    // setCancelable(false) forces the user to answer through one of the two
                    // buttons.
                    new AlertDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setCancelable(false)
                            .setMessage("当前不是wifi环境，是否继续下载？")
                            .setPositiveButton("是",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            MyApplication.updateApp.update();
                                        }
                                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                }
            }
        }
    }

    /** 监听 ClickListenrAboutus---关于我们 */
    class ClickListenrAboutus implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(getActivity(), AboutusActivity.class);
            startActivity(intent);
        }
    }

    /** 监听 ClickListenrLine---我的订阅 */
    class ClickListenrLine implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), MyselfSubscriptionActivity.class);
            startActivity(intent);
        }
    }

    /** 监听 ClickListenrContact---联系我们 */
    class ClickListenrContact implements View.OnClickListener {
        @Override
        public void onClick(View v) {
			Intent intent = new Intent(getActivity(), MyselfContactActivity.class);
            startActivity(intent);

        }
    }
    /** 监听 ClickListenrFeedback */
    class ClickListenrFeedback implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), UserFeedbackActivity.class);
            startActivity(intent);
        }
    }
    /** 监听 ClickListenrDropout */
    class ClickListenrDropout implements View.OnClickListener {
        @Override
        public void onClick(View v) {
			// Finishing the activity first is harmless, because the code below still runs and the
			// login screen is started after it.
			getActivity().finish();
			//清除登录缓存
			Long now = new Date().getTime();
			OverallSituationData.lgoinTime = String.valueOf(now);
			// Falls back to creating the helper, preferring mContext and using the host activity
			// only when mContext is null.
			if(dBxhdlHelper == null){
                if(mContext== null){
                    dBxhdlHelper = new DBxhdlHelper(getActivity());
                }else{
                    dBxhdlHelper = new DBxhdlHelper(mContext);
                }
            }
            if(dBxhdlHelper!=null){
                // The record key is phoneNumber followed directly by ProjectDesc, with no
                // separator.
                dBxhdlHelper.updateUserMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc,"0");
                dBxhdlHelper.updateUserLoginTimeMessage(OverallSituationData.phoneNumber + OverallSituationData.ProjectDesc,String.valueOf(now));
            }
			Intent intent = new Intent(getActivity(), ELoginActivity.class);
			startActivity(intent);
        }
    }
    /** 监听 ClickListenrPermisson */
  class ClickListenrPermisson implements View.OnClickListener {
      @Override
      public void onClick(View v) {
          // Depends on the current registration and role flags in OverallSituationData.
          applyPermission();
      }
  }

    class HeadImageListenr implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Picking starts the choose, crop and display chain through onActivityResult.
            choosePhoto();
        }
    }

    /**
     * Created with no Looper argument while the fragment is built, normally on the main thread, so
     * handleMessage can update views directly.
     */
    private Handler mySelfFragmentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // msg.obj is expected to be the JSON text of the sign-in reply.
            if (msg.what == MY_SIGNIN_T) {// 签到完成后的提示

                String usersignStr=msg.obj.toString();
                LogUtils.d(TAG, "case MY_SIGNIN_T signMsg:" + usersignStr);
                try {
                    JSONObject usersignObjec=new JSONObject(usersignStr);
                    boolean connOrNo=false;

                    // Success is judged differently. isTas5 needs resultMsg equal to "Success";
                    // otherwise resultCode must be 0.
                    if(OverallSituationData.isTas5()){
                        String resultMsg = usersignObjec.getString("resultMsg");
                        if("Success".equals(resultMsg)){
                            connOrNo = true;
                        }
                    }else{
                        int conn = usersignObjec.getInt("resultCode");
                        if (conn == 0){//后台连接服务器正常
                            connOrNo = true;
                        }
                    }

                    // "data" is read before the success check, so a reply without it throws, and
                    // the exception is caught silently with no UI change.
                    JSONObject dataJsonObject = usersignObjec.getJSONObject("data");
                    if (connOrNo){//后台连接服务器正常
                        // A signed flag of true only relabels the button. Otherwise a "result" of
                        // true relabels it and may show the totals, while false shows a toast only
                        // for a manual tap.
                        boolean hasSigned = dataJsonObject.getBoolean("signed");
                        if (hasSigned){
                            my_signin_button.setText("已签到");
                        }else {
                            if (dataJsonObject.has("result")) {
                                if (dataJsonObject.getBoolean("result")) {
                                    my_signin_button.setText("已签到");
                                    int totleSignDays = dataJsonObject.getInt("totalTimes");
                                    int mothSignDays = dataJsonObject.getInt("monthTimes");
                                    // The dialog appears only when both counts are positive. For
                                    // example, totalTimes 12 and monthTimes 3 gives
                                    // "今日签到成功,累计签到:12；本月签到:3".
                                    if (totleSignDays>0&&mothSignDays>0){
                                        OverallSituationData.getAlertDialog(getActivity(),
                                                "今日签到成功,累计签到:" + totleSignDays + "；本月签到:" + mothSignDays);
                                    }
                                } else {
                                    if (manualOperation){
                                        OverallSituationData.getToast(getActivity(), "今日签到失败");
                                    }
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                }
            }

        }

    };

    @Override
    public void onStart() {
        super.onStart();
        // Each return to the foreground resets the manual flag and then signs in again silently.
        // Only a success dialog or the button label shows the outcome.
        manualOperation = false;
        NetworkUtil.userSignIn(mySelfFragmentHandler, MY_SIGNIN_T, MY_SIGNIN_F,false);
    }
}
