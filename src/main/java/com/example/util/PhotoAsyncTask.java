/*
 * Downloads an image on a background thread, decodes it to a Bitmap and hands the result to an
 * InterfacePhoto listener on the UI thread. doInBackground uses only the first URL argument.
 * getBitmapFromURL reads the whole response into memory and decodes it, and when external storage
 * is mounted it also writes the raw bytes to a numbered file there. A URL or IO failure yields
 * null, and the listener receives that null as well.
 */
package com.example.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import com.example.xhdlsm.inter.InterfacePhoto;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PhotoAsyncTask extends AsyncTask<String, Void, Bitmap> {
    private String TAG = "PhotoAsyncTask";
    private InterfacePhoto interfacePhoto;
    // 建立SD卡的目录对象
    private File sdcardDir;
    private File photoFile;
    private int x;

    @Override
    protected Bitmap doInBackground(String... param) {
        return getBitmapFromURL(param[0]);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // interfacePhoto has no null check here, so setInterfacePhoto must be called before the
        // task completes.
        interfacePhoto.setPhoto(result);
    }

    //传回图片
    public void setInterfacePhoto(InterfacePhoto interfacePhoto) {
        this.interfacePhoto = interfacePhoto;
    }

    public  Bitmap getBitmapFromURL(String urlString) {
        Bitmap bitmap;
        InputStream is = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            is = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] chunk = new byte[2048];
            int n;
            while ((n = is.read(chunk)) != -1) {
                bos.write(chunk, 0, n);
            }
            byte[] data = bos.toByteArray();
            // decodeByteArray returns null for bytes it cannot decode, and those bytes are still
            // written to the file below.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            //这里做一个缓存处理
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                sdcardDir = Environment.getExternalStorageDirectory();
                // x starts at 0 for each task instance and goes up after each save, so the first
                // download of any new instance writes myphoto0.jpg and replaces that file's
                // earlier contents.
                photoFile = new File(sdcardDir, "myphoto" + x + ".jpg");
                if(!photoFile.exists()){
                    photoFile.createNewFile();
                }
                LogUtils.d(TAG,"getBitmapFromURL urlString:"+urlString);
                LogUtils.d(TAG,"getBitmapFromURL path:"+photoFile.getAbsolutePath());

                x++;
                FileOutputStream fos = new FileOutputStream(photoFile);
                try {
                    fos.write(data);
                } finally {
                    fos.close();
                }
            }
            connection.disconnect();
            LogUtils.i(TAG,"return bitmap:"+(bitmap == null ? 0 : bitmap.getByteCount()));
            return bitmap;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            LogUtils.e(TAG,"MalformedURLException:"+e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(TAG,"IOException:"+e.toString());
        }finally {
            // The stream is closed on both the success and failure paths, and an error while
            // closing is only logged.
            try {
                if(is!=null){
                    is.close();
                }
            }catch (Exception e){
                LogUtils.e(TAG,"Exception:"+e.toString());
            }
        }
        return null;
    }
}
