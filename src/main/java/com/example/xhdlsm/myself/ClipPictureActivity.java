/*
 * Lets the user place an image under a square frame and saves the framed area as a JPEG. onCreate
 * decodes a downsampled bitmap from the image_path_original extra. After layout, initClip sizes
 * the frame and fits the image under it. onTouch edits the shared matrix for drag and pinch, and
 * saveClip renders the ImageView and cuts out the frame's rectangle. The crop comes from what is
 * on screen, so the saved image has the frame's pixel size, not the photo's full resolution.
 */
package com.example.xhdlsm.myself;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.util.LogUtils;
import com.example.util.PublicFunction;
import com.example.xhdlsm.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪：拖动/双指缩放图片，使头像落在中间的方框内，确定后把方框内的图像以 JPEG 保存到
 * image_path_after_crop 并返回 RESULT_OK。
 */
public class ClipPictureActivity extends Activity implements View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "ClipPictureActivity";
    /**
     * Touch modes: DRAG with one finger, ZOOM once a second finger lands far enough from the
     * first.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private ImageView srcPic;
    private View clipFrame;
    private Bitmap bitmap;
    private String pathAfterCrop;

    private Matrix matrix = new Matrix();
    /**
     * Matrix as it was at gesture start; each move rebuilds matrix from it, so movement is
     * measured from the touch start and does not pile up.
     */
    private Matrix savedMatrix = new Matrix();
    private int mode = NONE;
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_picture);

        String pathOriginal = getIntent().getStringExtra("image_path_original");
        pathAfterCrop = getIntent().getStringExtra("image_path_after_crop");
        LogUtils.d(TAG, "onCreate pathOriginal:" + pathOriginal + " pathAfterCrop:" + pathAfterCrop);

        srcPic = (ImageView) findViewById(R.id.src_pic);
        clipFrame = findViewById(R.id.clip_frame);
        findViewById(R.id.btn_clip_ok).setOnClickListener(this);
        findViewById(R.id.btn_clip_cancel).setOnClickListener(this);

        bitmap = decodeBitmap(pathOriginal);
        if (bitmap == null) {
            PublicFunction.getToast(this, "图片读取失败");
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
            return;
        }
        srcPic.setImageBitmap(bitmap);
        srcPic.setOnTouchListener(this);
        // Posted so initClip runs after layout; before that getWidth and getHeight are 0.
        srcPic.post(new Runnable() {
            @Override
            public void run() {
                initClip();
            }
        });
    }

    /**
     * 按采样率读取，长边不超过 1024 像素
     */
    private Bitmap decodeBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass reads the size without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the long side fits: a 4000×3000 image goes 4000 → 2000 →
        // 1000, giving 4. If the file cannot be decoded, outWidth and outHeight are -1, the loop
        // never runs, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1024) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 方框边长取视图短边的 80%，图片缩放到刚好盖住方框并居中
     */
    private void initClip() {
        int width = srcPic.getWidth();
        int height = srcPic.getHeight();
        int side = Math.min(width, height) * 4 / 5;
        clipFrame.setLayoutParams(new FrameLayout.LayoutParams(side, side, Gravity.CENTER));

        // max makes the image cover the frame in both directions. Example: a 1080×1920 view gives
        // side 864; a 1000×750 bitmap gets scale max(0.864, 1.152) = 1.152, becomes 1152×864, and
        // is moved by (−36, 528) to centre it.
        float scale = Math.max((float) side / bitmap.getWidth(), (float) side / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
        srcPic.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Second fingers closer than 10px do not start a zoom, which also keeps oldDist
                // from being a tiny divisor.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; after a pinch the remaining finger does not
                // drag until it is put down again.
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    // Ratio of the current finger distance to the starting one, applied to the
                    // saved matrix around the pinch midpoint: 200px growing to 300px zooms 1.5×
                    // about that point.
                    float scale = spacing(event) / oldDist;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
            default:
                break;
        }
        srcPic.setImageMatrix(matrix);
        return true;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clip_ok:
                saveClip();
                break;
            case R.id.btn_clip_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 截取方框内显示的图像并保存
     */
    private void saveClip() {
        Bitmap full = Bitmap.createBitmap(srcPic.getWidth(), srcPic.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view as shown, matrix included, so the crop matches what the user sees.
        srcPic.draw(new Canvas(full));
        // The frame's left and top are used as coordinates in the view's bitmap, which holds only
        // while clipFrame and srcPic share one origin in their parent.
        Bitmap clip = Bitmap.createBitmap(full, clipFrame.getLeft(), clipFrame.getTop(), clipFrame.getWidth(),
                clipFrame.getHeight());
        File file = new File(pathAfterCrop);
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // RESULT_OK is set only after compress returns; on IOException the activity still
            // finishes with the result left canceled.
            setResult(RESULT_OK);
        } catch (IOException e) {
            LogUtils.e(TAG, "saveClip IOException:" + e.toString());
            PublicFunction.getToast(this, "头像保存失败");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "saveClip close IOException:" + e.toString());
                }
            }
        }
        finish();
    }
}
