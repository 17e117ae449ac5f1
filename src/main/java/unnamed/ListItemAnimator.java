/*
 * Forwards move completions to the listener and reports the overall end once no moves remain.
 */
package unnamed;

import java.util.ArrayList;

/** Animates list items; reports each finished move, and the end once nothing runs. */
public final class ListItemAnimator {
    public final ArrayList<ItemHolder> runningMoves = new ArrayList<>();
    public final Listener listener;

    public interface Listener {
        void onMoveFinished(ItemHolder holder);

        void onAnimationsFinished();
    }

    public ListItemAnimator(Listener listener) {
        this.listener = listener;
    }

    public void onMoveFinished(ItemHolder holder) {
        listener.onMoveFinished(holder);
    }

    public void finishIfIdle() {
        // The end is reported only when runningMoves is empty; nothing in this class adds to or
        // removes from that list.
        if (runningMoves.isEmpty()) {
            listener.onAnimationsFinished();
        }
    }
}
