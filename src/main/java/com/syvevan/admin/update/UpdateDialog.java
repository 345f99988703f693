/*
 * Offers a newer version and, on confirm, downloads and installs its APK. A caller creates a
 * ContractInjector, attaches a ContractView and builds the dialog. The view supplies the context
 * and later hears the result through onStatusChanged. The download runs on an Rx io thread and
 * reports on the main thread, where the progress dialog closes and, on success, the installer
 * starts.
 */
package com.syvevan.admin.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.bean.data.DataCheckUpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * Offers a newer app version. Confirming downloads its APK into the app's download folder and
 * hands it to the package installer through AppFileProvider; the screen that attached itself
 * hears whether the download worked.
 */
public class UpdateDialog extends AlertDialog {
    /**
     * update_action of a version that the app downloads and installs itself.
     */
    public static final String ACTION_DOWNLOAD = "download";

    /**
     * The screen whose context the dialog uses and which is told the download result.
     */
    private final ContractView view;
    private final DataCheckUpdateInfo.LatestVersion version;

    private UpdateDialog(ContractView view, DataCheckUpdateInfo.LatestVersion version) {
        // view.getContext() here needs attach to have run before build; otherwise view is null.
        super(view.getContext());
        this.view = view;
        this.version = version;
        setTitle("发现新版本 v" + version.getVersion());
        setMessage(version.getContent());
        setButton(BUTTON_POSITIVE, "立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                download();
            }
        });
        // A null listener still closes the dialog, because AlertDialog dismisses itself after any
        // button click.
        setButton(BUTTON_NEGATIVE, "以后再说", (DialogInterface.OnClickListener) null);
    }

    private void download() {
        final Context context = getContext();
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在下载新版本...");
        // Not cancelable, so the user cannot leave the progress dialog while the download runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Every download writes the same file, update.apk in the app-specific external Downloads
        // folder, and FileOutputStream overwrites any earlier copy.
        final File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                Request request = new Request.Builder().url(version.getUrl()).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    // A non-2xx reply, for example 404, becomes an IOException and reaches onError
                    // as "HTTP 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The folder may not exist yet, so mkdirs creates it before the file is
                    // opened.
                    apk.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        // Copies in 8192-byte chunks until read returns -1 at the end of the body.
                        // Try-with-resources closes both streams and the response, even when a
                        // write fails.
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
                return apk;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs on the main thread because of observeOn. The error's message, which
                        // may be null, is passed to the view.
                        progressDialog.dismiss();
                        ToastUtils.showShort("下载失败，请稍后重试");
                        view.onStatusChanged(false, new ContractCallback(e.getMessage()));
                    }

                    @Override
                    public void onNext(File file) {
                        progressDialog.dismiss();
                        // The view hears of success before the installer opens.
                        view.onStatusChanged(true, null);
                        install(context, file);
                    }
                });
    }

    private static void install(Context context, File apk) {
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared for the app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK lets startActivity
        // run from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The screen that shows the dialog and hears how the download went.
     */
    public interface ContractView {
        Context getContext();

        /**
         * A success of true comes with a null error; false comes with the failure's
         * ContractCallback.
         */
        void onStatusChanged(boolean success, ContractCallback error);
    }

    /**
     * Why a download failed.
     */
    public static class ContractCallback {
        private final String message;

        ContractCallback(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Carries a newer version to the screen that offers it: attach the screen, then build.
     */
    public static class ContractInjector {
        private final DataCheckUpdateInfo.LatestVersion version;
        private ContractView view;

        public ContractInjector(DataCheckUpdateInfo.LatestVersion version) {
            this.version = version;
        }

        public ContractInjector attach(ContractView view) {
            this.view = view;
            return this;
        }

        public UpdateDialog build() {
            return new UpdateDialog(view, version);
        }
    }
}
