/*
 * Listens to one item's move animation in ListItemAnimator. Cancelling snaps the view back to zero
 * translation on each axis that was moved. Ending detaches this listener, reports the move
 * finished, removes the holder from runningMoves, and lets the animator finish if nothing else is
 * running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RecyclerAnimationListener extends AnimatorListenerAdapter {
    public final ListItemAnimator owner;
    public final int translateX;
    public final ItemHolder viewHolder;
    public final int translateY;
    public final ViewPropertyAnimator animator;
    public final View itemView;

    public RecyclerAnimationListener(ListItemAnimator owner, ItemHolder viewHolder, int translateX, View itemView, int translateY, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.translateX = translateX;
        this.itemView = itemView;
        this.translateY = translateY;
        this.animator = animator;

    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only axes with a nonzero offset were animated, so only those are reset.
        if (this.translateX != 0) {
            this.itemView.setTranslationX(0.0f);
        }
        if (this.translateY != 0) {
            this.itemView.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Detaching first keeps the view's reused ViewPropertyAnimator from calling this listener
        // again during the item's next animation.
        this.animator.setListener(null);
        ListItemAnimator itemAnimator = this.owner;
        ItemHolder holder = this.viewHolder;
        itemAnimator.onMoveFinished(holder);
        itemAnimator.runningMoves.remove(holder);
        itemAnimator.finishIfIdle();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.owner.getClass();
    }
}
