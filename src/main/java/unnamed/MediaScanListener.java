/*
 * Runs after the media scanner has indexed a saved file and hands a final path to the picker
 * delegate. For callback kind 0 it reads the pending output options under the delegate's lock and,
 * when there are any, resizes the file to the given maximum width, height and quality. Any other
 * kind passes the scanned path straight through.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PathCallback callback;

    public MediaScanListener(PathCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        PickerDelegate delegate = this.callback.delegate;
        OutputOptions options;
        switch (this.callback.kind) {
            default:
                delegate.finishWithPath(path);
                return;
            case 0:
                synchronized (delegate.pendingStateLock) {
                    PendingState pendingState = delegate.pendingState;
                    options = pendingState != null ? pendingState.outputOptions : null;
                }
                if (options != null) {
                    String newPath = delegate.resizer.resizeIfNeeded(path, options.maxWidth, options.maxHeight, options.quality);
                    // The original is deleted only when resizing gave a different, non-null path,
                    // so an unchanged path keeps its file.
                    if (!(newPath == null || newPath.equals(path))) {
                        new File(path).delete();
                    }
                    delegate.finishWithPath(newPath);
                    return;
                }
                delegate.finishWithPath(path);
                return;
        }
    }
}
