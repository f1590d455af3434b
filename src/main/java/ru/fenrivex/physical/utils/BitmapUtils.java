package ru.fenrivex.physical.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Утилитный класс для работы с {@link Bitmap}’ами
 */
public class BitmapUtils {
    private BitmapUtils() {
        throw new AssertionError();
    }

    /**
     * Возвращает {@link Bitmap}, запрошенного размера.
     *
     * @param context Контекст (нужен для возможности использования {@link android.content.ContentResolver})
     * @param uri Uri изображения
     * @param width Требуемая ширина изображения
     * @param height Требуемая высота изображения
     * @return Полученный Bitmap
     */
    @SuppressWarnings("unused")
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int width, int height)
            throws IOException {

        // Получение размеров Bitmap’а
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image size into options.outWidth and outHeight, without
        // loading any pixels.
        options.inJustDecodeBounds = true;
        decodeBitmap(context, uri, options);

        // Загрузка Bitmap’а нужного размера
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        // The second pass opens the uri again, because the first stream has already been read and
        // closed.
        return decodeBitmap(context, uri, options);
    }

    private static Bitmap decodeBitmap(
            Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        final InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            // openInputStream may return null. That case is turned into an exception here.
            throw new IllegalStateException();
        }
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            stream.close();
        }
    }

    /**
     * Вычисляет размер, который требуется придать изображению для получения изображения максимально
     * нужного размера.
     *
     * @param options {@link BitmapFactory.Options}, из которого можно получить размеры изображения
     * @param reqWidth Требуемая ширина
     * @param reqHeight Требуемая высота
     * @return Размер изображения
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // получение размеров изображения
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
