/*
 * Blurs a mutable ARGB_8888 copy of the bitmap and leaves the input unchanged. Two rounds of a
 * horizontal box blur followed by a vertical one, run over the pixel array, approximate a Gaussian
 * blur.
 */
package com.example.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊: 横向、纵向各做两遍方框模糊, 近似高斯模糊
 */
public class FastBlur {

	public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
		Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 2; pass++) {
			blur(pix, w, h, 1, w, radius);
			// Here each line is a column: len is the height, neighbours are w apart, and columns
			// start one apart.
			blur(pix, h, w, w, 1, radius);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * 对 lines 条线各做一次方框模糊, 每条线 len 个像素, 线内相邻像素相隔 step, 相邻线的起点相隔 lineStep
	 */
	private static void blur(int[] pix, int len, int lines, int step, int lineStep, int radius) {
		// Results go to a buffer first, so later pixels on the line average the original values
		// and not already blurred ones.
		int[] out = new int[len];
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the edges, so n shrinks there. With radius 2, the first
				// pixel averages pixels 0 to 2.
				for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
					int c = pix[start + k * step];
					a += c >>> 24;
					r += (c >> 16) & 0xFF;
					g += (c >> 8) & 0xFF;
					b += c & 0xFF;
					n++;
				}
				out[i] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
			for (int i = 0; i < len; i++) {
				pix[start + i * step] = out[i];
			}
		}
	}
}
