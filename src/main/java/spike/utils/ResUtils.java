package spike.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ResUtils {

	/**
	 * Rounded to the nearest pixel; for example 10 dp at density 1.5 gives 15 px.
	 */
	public static int dp2px(final Context context, final float dpValue) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
				context.getResources().getDisplayMetrics()));
	}

	/**
	 * Inverse of dp2px using the display density; for example 15 px at density 1.5 gives 10 dp.
	 */
	public static int px2dp(final Context context, final float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return Math.round(pxValue / scale);
	}

    /**
     * Converts data from {@link android.content.ContentResolver} to base64
     * @param resolver {@link android.content.ContentResolver} to get data from
     * @param uri {@link android.net.Uri} to open
     * @return base64 string representation of the file
     * @throws Exception if the given Uri cannot be opened for reading.
     */
    public static String data2base64(ContentResolver resolver, Uri uri) throws Exception {
        return data2base64(resolver, uri, 8192);
    }

    /**
     * Converts data from {@link android.content.ContentResolver} to base64
     * @param resolver {@link android.content.ContentResolver} to get data from
     * @param uri {@link android.net.Uri} to open
     * @param bufferSize Buffer size
     * @return base64 string representation of the file
     * @throws Exception if the given Uri cannot be opened for reading.
     */
    public static String data2base64(ContentResolver resolver, Uri uri, int bufferSize) throws Exception {
        // The whole content is read into memory before encoding, so memory use grows with the file
        // size.
        InputStream is = resolver.openInputStream(uri);
        try {
            byte[] buffer = new byte[bufferSize];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            for (int i = -1; (i = is.read(buffer)) != -1;) {
                bos.write(buffer, 0, i);
            }
            // Base64.DEFAULT inserts line breaks into the output.
            return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        } finally {
            // The null check covers a resolver returning no stream; the read loop above would
            // already have failed in that case.
            if (is != null) is.close();
        }
    }
}
