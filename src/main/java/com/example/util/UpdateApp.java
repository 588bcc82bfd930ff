/*
 * Checks the server for a newer app version and downloads the APK through the system
 * DownloadManager. checkVersion asks NetworkUtil.getAppVersion to deliver its response to
 * updateHandler with code 16. The handler parses the JSON, compares versions with their dots
 * removed, writes the "toast_update" flag and, if a newer version is found, shows a confirm
 * dialog. Confirming calls update(url), which builds the full URL and enqueues the download. Once
 * a message reaches progressHandler, queryState reruns every three seconds until the download
 * succeeds. changeUpdateDialogContext swaps the context that dialogs and toasts use.
 */
package com.example.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.ams.common.util.StringUtil;

import org.json.JSONObject;

public class UpdateApp {
	private Context context;
	private String serverVission;
	/**
	 * Becomes true once a newer version has been found and the dialog shown. After that,
	 * checkVersion returns early and changeUpdateDialogContext only replaces the context.
	 */
	private boolean isStart = false;
    private JSONObject appVersionObj;
    /**
     * Static, so the download id and the in-progress flag are shared by all instances. Nothing in
     * this class clears isDownload, so after one enqueue, update() only shows the
     * already-downloading toast.
     */
    public static long enqueue = 0;
    public static boolean isDownload = false;
	public UpdateApp(Context context) {
		this.context = context;
	}

    /**
     * 开始检测版本
     */
	public void CheckVersionStart(Context context) {
		checkVersion(context);
	}

    /**
     * 更新版本
     */
	public void update() {
        // appVersionObj is null until a version response has been parsed. The resulting exception
        // is caught and printed.
        try {
            String url = appVersionObj.optString("apkUrl");
            update(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    /**
     * An empty url shows a parse-failure toast. Otherwise the path is appended to
     * OverallSituationData.MonitoringSrever after a "/" before downloading.
     */
    public void update(String url) {
        if (!StringUtil.isEmpty(url)) {
            if (!isDownload) {
                ShowNoticeDialog(OverallSituationData.MonitoringSrever + "/" + url);
            } else {
                PublicFunction.getToast(context, "正在下载中，请不要重复点击!");
            }
        } else {
            PublicFunction.getToast(context, "更新地址解析失败，请重试！");
        }
    }

    /*
     * 下载更新
     */
	private void ShowNoticeDialog(String url) {
        isDownload = true;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        //设置保存路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Xhdle/Xhdle.apk");
        //指定下载网络类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("配网e+" + serverVission + "更新");
        request.setDescription("正在下载中...");
        request.setVisibleInDownloadsUi(true);
        //添加请求 下载
        enqueue = downloadManager.enqueue(request);
	}

	/**
	 * A Handler built without a Looper binds to the constructing thread's Looper, so UpdateApp
	 * must be created on a thread that has one.
	 */
	private Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 16 matches the code checkVersion passes. Any other code counts as a failed check and
            // stores toast_update as false.
            if (msg.what == 16) {
                String response = msg.obj.toString();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String resultMsg = jsonObject.optString("resultMsg");
                    appVersionObj = jsonObject.optJSONObject("data");
                    // The dialog title uses the top-level currentVersion, while the comparison
                    // below uses data.currentVersion.
                    serverVission = jsonObject.optString("currentVersion");
                    // Dots are removed before comparing, for example "1.2.3" -> 123 against
                    // "1.3.0" -> 130, so 123 < 130 prompts. Non-numeric versions throw
                    // NumberFormatException, which the catch below absorbs.
                    int clientVission = Integer.parseInt(Utils.getVersionName(context).replace(".", ""));
                    if (clientVission < Integer.parseInt(appVersionObj.optString("currentVersion").replace(".", ""))) {
                        if ("Success".equals(resultMsg)) {
                            isStart = true;
                            SharedHelper.getInstance(context).savePS("toast_update", true);
                            new AlertDialog.Builder(context)
                                    .setTitle("温馨提示")
                                    .setCancelable(false)
                                    .setMessage("发现新版本，是否立即更新?")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // An APN type of 1 downloads at once, 0 does nothing,
                                            // and any other value asks the user to confirm first.
                                            if (Utils.getAPNType(context) == 1) {
                                                update(appVersionObj.optString("apkUrl"));
                                            } else if (Utils.getAPNType(context) != 0 && Utils.getAPNType(context) != 1) {
                                                new AlertDialog.Builder(context)
                                                        .setTitle("温馨提示")
                                                        .setCancelable(false)
                                                        .setMessage("当前不是wifi环境，是否继续下载？")
                                                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                update(appVersionObj.optString("apkUrl"));
                                                            }
                                                        })
                                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        }).show();
                                            }
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            SharedHelper.getInstance(context).savePS("toast_update", false);
                        }
                    } else {
                        SharedHelper.getInstance(context).savePS("toast_update", false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                SharedHelper.getInstance(context).savePS("toast_update", false);
            }
        }
	};

	/*
	 * 版本检测代码
	 */
	protected void checkVersion(Context context) {
		// A check is skipped once a newer version has already been found.
		if (isStart) {
			return;
		}
		this.context = context;
        // The response arrives later, asynchronously, in updateHandler.
        NetworkUtil.getAppVersion(updateHandler, 16);
	}

	/*
	 * 已发现新版本时只替换弹框所用的context，否则开始检测版本
	 */
	public void changeUpdateDialogContext(Context context) {
		if (isStart) {
			this.context = context;
		} else {
			CheckVersionStart(context);
		}
	}

	// 下载对象
	DownloadManager downloadManager;

	private void queryState() {
		// Selects only the row for the enqueued download id. An empty cursor is closed before
		// returning.
		Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(enqueue));
		if (c == null) {
			return;
		}
		boolean result = c.moveToFirst();
		if (!result) {
			if (!c.isClosed()) {
				c.close();
			}
			return;
		}
		// 已经下载文件的大小
		int mDownload_so_far = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
		// 下载文件的总大小
		int mDownload_all = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
		// Guards the division while the total size is unknown or zero. For example, 512000 of
		// 2048000 bytes gives 25.
		if(mDownload_all > 0) {
		    pro1 = (int) ((mDownload_so_far / (float) mDownload_all) * 100);
			LogUtils.e("下载进度", pro1 + "");
			LogUtils.e("mDownload_so_far", mDownload_so_far + "");
			LogUtils.e("mDownload_all", mDownload_all + "");
			changeProgress();
        }

		// 如果状态为成功,下载停止
		if (DownloadManager.STATUS_SUCCESSFUL != c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
			// Any status other than successful, including paused or failed, schedules another
			// query through progressHandler.
			progressHandler.sendEmptyMessage(10000);
		}
		if (!c.isClosed()) {
			c.close();
		}

	}

	private QueryRunnable queryRunnable = new QueryRunnable();
	private class QueryRunnable implements Runnable {
		@Override
		public void run() {
			queryState();
		}
	}

	/**
	 * Most recent download progress, as a truncated percent.
	 */
	int pro1 = 0;
	// 接收消息后延时查询下载进度
	private Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each message schedules queryState 3000 ms later on the handler's thread.
			progressHandler.postDelayed(queryRunnable, 3000);
		}
	};

	private void changeProgress() {
		// context must be an Activity here, or the cast throws ClassCastException.
		Activity a = ((Activity) context);
		a.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
}
