package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downscales an image file to fit optional width and height limits and writes the result as
 * scaled_ plus the file name in the same folder. Every failure path returns the original path.
 */
public final class ImageResizer {
    /** Writes the image scaled down to fit (null: no limit) beside it, else returns the path. */
    public String resizeIfNeeded(String path, Double maxWidth, Double maxHeight, int quality) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without allocating pixels; an unreadable file leaves
        // width and height at -1.
        BitmapFactory.decodeFile(path, bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        double scale = 1;
        if (maxWidth != null && width > maxWidth) {
            scale = maxWidth / width;
        }
        // Height is checked after the width scaling. Example: 4000x3000 with limits 1000x500 gives
        // 0.25 from width; that makes it 750 tall, over 500, so the scale becomes 500/3000, about
        // 0.167, giving 667x500.
        if (maxHeight != null && height * scale > maxHeight) {
            scale = maxHeight / height;
        }
        // Never upscales: the scale stays 1 when the image already fits or a limit is null.
        if (width <= 0 || height <= 0 || scale >= 1) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) Math.round(width * scale)),
                Math.max(1, (int) Math.round(height * scale)), true);
        File original = new File(path);
        // Any earlier scaled_ file with the same name is overwritten.
        File out = new File(original.getParentFile(), "scaled_" + original.getName());
        // Only a name ending in .png stays PNG, and PNG ignores quality; everything else is
        // written as JPEG at the given quality.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(format, quality, stream);
        } catch (IOException e) {
            return path;
        }
        return out.getPath();
    }
}
