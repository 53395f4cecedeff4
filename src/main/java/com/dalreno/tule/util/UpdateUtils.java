/*
 * Downloads an APK with XUpdate into the app's APK cache folder and shows a horizontal progress
 * dialog while it runs. When the download completes, the file is renamed after the app name and
 * version, a toast shows the user its location, installation starts and the path is stored through
 * AppHelper. Exceptions thrown while building or starting the download appear as a long toast.
 */
package com.dalreno.tule.util;

import android.app.Activity;
import android.content.Context;

import com.prirara.lib_commom.util.FileUtils;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.VersionHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class UpdateUtils {

    public static void updateDownload(Activity activity, Context act, String url) {
        try {
            XUpdate.newBuild(act)
                    .apkCacheDir(KeyWordsHelper.getApkSavePath(act)).build()
                    .download(url, new OnFileDownloadListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            // Download failures close the dialog and show no message.
                            HProgressDialogUtils.cancel();
                        }

                        @Override
                        public void onProgress(float progress, long total) {
                            // progress is treated as a fraction; 0.456 becomes 46.
                            HProgressDialogUtils.setProgress(Math.round(progress * 100));
                        }

                        @Override
                        public void onStart() {
                            // The dialog opened here is closed in both onError and onCompleted.
                            HProgressDialogUtils.showHorizontalProgressDialog(activity, act, act.getString(R.string.string_update_progress), false);
                        }

                        @Override
                        public boolean onCompleted(File file) {
                            HProgressDialogUtils.cancel();
                            String saveFile = file.getPath();

                            // 目录名含未知版本时，改用当前版本号命名目录
                            if (saveFile.contains("unknown_version")) {
                                String savePath = saveFile.substring(0, saveFile.indexOf("/" + file.getName()));
                                saveFile = FileUtils.fixFileName(savePath, "V" + VersionHelper.getVersionName(act)) + "/" + file.getName();
                            }

                            String renamed = FileUtils.fixFileName(saveFile, VersionHelper.getAppName(act) + " v" + VersionHelper.getVersionName(act));
                            // If the rename returns null, the path from the step above is kept.
                            if (renamed != null) saveFile = renamed;
                            String showFile = act.getString(R.string.string_download_hint) + saveFile;
                            ToastUtil.getInstance().showLong(act, showFile);

                            _XUpdate.startInstallApk(act, new File(saveFile));

                            AppHelper.putApk(saveFile);
                            return false;
                        }
                    });
        } catch (Exception e) {
            ToastUtil.getInstance().showLong(act, e.getMessage());
        }
    }
}
