package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * A lightweight util class to convert a bitmap to a circle bitmap.
 */
public final class CircleBitmapUtils implements com.squareup.picasso.Transformation {

    /**
     * Crops the center of a bitmap, creating a square and circular bitmap.
     *
     * @param bitmap the original image to crop.
     * @return a circular Bitmap.
     */
    public static Bitmap cropToCircle(Bitmap bitmap) {
        // Side of the largest centered square. For example, 300x200 gives 200, cropped from x=50,
        // y=0.
        int dimension = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap squared = Bitmap.createBitmap(
                bitmap,
                (bitmap.getWidth() - dimension) / 2,
                (bitmap.getHeight() - dimension) / 2,
                dimension,
                dimension
        );

        // createBitmap can return the source itself, and recycling it here would destroy the
        // square still used below. Either way the source ends up recycled, as Picasso expects when
        // a new bitmap is returned.
        if (squared != bitmap) {
            bitmap.recycle();
        }

        Bitmap circleBitmap = Bitmap.createBitmap(
                dimension,
                dimension,
                squared.getConfig()
        );

        Canvas canvas = new Canvas(circleBitmap);
        final Paint paint = new Paint();
        final BitmapShader shader = new BitmapShader(
                squared,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
        );
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // For a 200-pixel square the circle has radius 100, centered at (100, 100).
        float radius = dimension / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        squared.recycle();

        return circleBitmap;
    }

    // As a Picasso transformation: the photo is drawn in a circle.
    @Override
    public Bitmap transform(Bitmap source) {
        return cropToCircle(source);
    }

    @Override
    public String key() {
        // Picasso adds this to its cache key, so it must differ from other transformations' keys.
        return "circle";
    }
}
