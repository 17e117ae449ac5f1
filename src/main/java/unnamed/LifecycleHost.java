package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives access to a Lifecycle, which holds JsEventObservers and calls them when it becomes active.
 */
public interface LifecycleHost {

    Lifecycle getLifecycle();

    /** Tells its observers when the host becomes active; an observer added while active is told at once. */
    final class Lifecycle {

        private final List<JsEventObserver> observers = new ArrayList<>();
        private boolean active;

        public void addObserver(JsEventObserver observer) {
            observers.add(observer);
            // An observer added while the lifecycle is active runs at once, and because onActive
            // removes it, it does not stay in the list.
            if (active) {
                observer.onActive();
            }
        }

        public void remove(JsEventObserver observer) {
            observers.remove(observer);
        }

        public void setActive(boolean active) {
            this.active = active;
            if (active) {
                // Iterates over a copy because each onActive removes its observer from the live
                // list; turning inactive calls nobody.
                for (JsEventObserver observer : new ArrayList<>(observers)) {
                    observer.onActive();
                }
            }
        }
    }
}
