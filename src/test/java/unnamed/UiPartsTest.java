/*
 * Robolectric tests that drive several UI helpers by setting their fields directly, then check
 * what each one leaves behind: popup dismissal and anchor choice, a search-suggestion filter, a
 * progress drawable, a move-animation listener, a parcelable saved state, and a picked image after
 * a media scan. Each test records callback arguments or draw calls in the events list and asserts
 * on its contents and order. JUnit 4 builds a new instance for every test method, so that list
 * starts empty each time. The filter and animation tests only see results after the main looper is
 * drained through idle.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.database.MatrixCursor;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.Filter;
import java.io.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.BaseCursor;

@RunWith(RobolectricTestRunner.class)
public class UiPartsTest {
    /**
     * JUnit deletes this folder after each test, so the PNG written by pickedImageAfterScan does
     * not outlive the run.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();

    @Test
    public void overflowPopups() {
        ActionPresenter p = new ActionPresenter();
        p.menu = new MenuModel();
        // The same lambda serves as the presenter's and the menu's callback, and it records only
        // the second argument. A dismiss is therefore seen as the boolean it passes.
        p.popupCallback = p.menu.callback = (m, all) -> events.add(all);
        View anchor = new View(ctx);
        p.overflowPopup = new OverflowMenuPopup(p, ctx, p.menu, anchor);
        assertEquals(Gravity.END, p.overflowPopup.dropDownGravity);
        assertSame(p.popupCallback, p.overflowPopup.presenterCallback);
        // Dismissing the overflow popup is expected to report true and to clear the presenter's
        // overflowPopup reference.
        p.overflowPopup.onDismiss();
        assertEquals(List.of(true), events);
        assertNull(p.overflowPopup);
        p.overflowButton = new View(ctx);
        p.menuView = new View(ctx);
        SubMenuModel sub = new SubMenuModel(new SubMenuModel.Item());
        // The expected submenu anchor is the overflow button while it is set, then the menu view.
        // When the item's flags are 0x20, the anchor passed in is kept.
        p.actionSubmenu = new OverflowMenuPopup(p, ctx, sub, anchor);
        assertSame(p.overflowButton, p.actionSubmenu.anchorView);
        p.overflowButton = null;
        assertSame(p.menuView, new OverflowMenuPopup(p, ctx, sub, anchor).anchorView);
        sub.item.flags = 0x20;
        assertSame(anchor, new OverflowMenuPopup(p, ctx, sub, anchor).anchorView);
        p.actionSubmenu.onDismiss();
        assertNull(p.actionSubmenu);
    }

    @Test
    public void suggestionsFilter() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        View searchView = new View(act);
        act.setContentView(searchView);
        // as the window manager does when the activity's window shows
        ((ViewRootImpl) searchView.getRootView().getParent()).dispatchAppVisibility(true);
        // Runs the messages already posted to the main looper, so the visibility change takes
        // effect before filtering starts.
        idle(0);
        // The writes must come in the order SearchableInfo reads its parcel. The expected query
        // string below shows that "sugg" becomes the suggestion authority and "word MATCH ?" the
        // selection.
        Parcel in = Parcel.obtain(); // a SearchableInfo
        in.writeInt(0);
        in.writeString(null);
        for (int i = 0; i < 10; i++) in.writeInt(0);
        in.writeString("sugg");
        in.writeString(null);
        in.writeString("word MATCH ?");
        // Rewinds the parcel so that createFromParcel reads from the first value written.
        in.setDataPosition(0);
        SuggestionsFilter f = new SuggestionsFilter();
        f.adapter = new SearchSuggestionsAdapter(act, searchView, SearchableInfo.CREATOR.createFromParcel(in));
        String[] q = new String[1];
        // Robolectric's content resolver passes each query's arguments to setQuery, so q[0] ends
        // up holding the URI, the selection and the first selection argument. The fixed count of 3
        // is what a successful filter reports.
        BaseCursor rows = new BaseCursor() {
            @Override public int getCount() { return 3; }
            @Override public void setQuery(Uri uri, String[] p, String sel, String[] a, String sort) {
                q[0] = uri + " " + sel + " " + a[0];
            }
        };
        // A prior cursor is set so the test can see it being replaced, and it is reused later for
        // convertResultToString.
        MatrixCursor old = new MatrixCursor(new String[] {"suggest_intent_query"});
        f.adapter.cursor = old;
        shadowOf(act.getContentResolver()).setCursor(rows);
        // Filtering "abc" should query the authority's search_suggest_query path with "abc" as the
        // argument, report 3, and install the returned cursor on the adapter.
        assertEquals(3, filter(f, "abc"));
        assertEquals("content://sugg/search_suggest_query word MATCH ? abc", q[0]);
        assertSame(rows, f.adapter.cursor);
        // Null text is expected to become an empty selection argument, so the recorded query ends
        // in "? " with nothing after the space.
        assertEquals(3, filter(f, null));
        assertTrue(q[0].endsWith("? "));
        // While the search view is GONE, filtering is expected to give 0.
        searchView.setVisibility(View.GONE);
        assertEquals(0, filter(f, "abc"));
        searchView.setVisibility(View.VISIBLE);
        shadowOf(act.getContentResolver()).setCursor(new BaseCursor()); // getCount throws
        // A cursor whose getCount throws is expected to give 0 and to leave the previous cursor,
        // rows, in place.
        assertEquals(0, filter(f, "abc"));
        assertSame(rows, f.adapter.cursor);
        // convertResultToString reads the suggest_intent_query column of whichever cursor it is
        // handed, here the old one moved to its first row.
        old.addRow(new Object[] {"abc def"});
        old.moveToFirst();
        assertEquals("abc def", f.convertResultToString(old));
    }

    /**
     * Filter.filter does its work on a worker thread and posts the result to the calling thread's
     * looper. The loop therefore drains the main looper for up to 500 rounds of a 10 ms sleep,
     * until the listener sets the count. A return of -1 means no result arrived in that time.
     */
    private static int filter(Filter filter, String text) {
        int[] count = {-1};
        filter.filter(text, n -> count[0] = n);
        for (int i = 0; i < 500 && count[0] < 0; i++) {
            SystemClock.sleep(10);
            idle(0);
        }
        return count[0];
    }

    /**
     * With zero seconds, idleFor runs only the messages that are already due and does not advance
     * the clock.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void progressDrawable() {
        IndicatorSpec spec = new IndicatorSpec();
        // The thickness of 4 is expected to become both the height of every drawn rectangle and
        // the intrinsic height.
        spec.trackThickness = 4;
        ProgressDrawable d = new ProgressDrawable(ctx, spec);
        d.drawingDelegate = new DrawingDelegate(spec);
        IndicatorAnimator anim = d.animatorDelegate = new IndicatorAnimator(new int[] {1, 2}, d);
        // The fractions .1 to .2 and .5 to .7 of the 100 px width give the segments 10-20 and
        // 50-70, drawn in colors 1 and 2.
        System.arraycopy(new float[] {.1f, .2f, .5f, .7f}, 0, anim.segmentPositions, 0, 4);
        // Records each rectangle as color, rounded left-right, and height, so the assertion can
        // check the drawing order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888)) {
            @Override public void drawRect(float l, float t, float r, float b, Paint paint) {
                events.add(paint.getColor() + ":" + Math.round(l) + "-" + Math.round(r) + "/" + (b - t));
            }
        };
        d.setBounds(0, 0, 100, 10);
        d.draw(canvas);
        // The full-width track is drawn first in color 0, then one rectangle per segment in the
        // indicator colors.
        assertEquals(List.of("0:0-100/4.0", "1:10-20/4.0", "2:50-70/4.0"), events);
        assertEquals(4, d.getIntrinsicHeight());
        // A width of -1 is the Drawable convention for having no intrinsic width.
        assertEquals(-1, d.getIntrinsicWidth());
        // With empty bounds nothing is drawn. The size check of 3 below covers this draw as well.
        d.setBounds(0, 0, 0, 0);
        d.draw(canvas);
        d.setBounds(0, 0, 100, 10);
        // After updateState(false, false, false) returns true, drawing with full bounds is
        // expected to add nothing.
        assertTrue(d.updateState(false, false, false));
        d.draw(canvas);
        assertEquals(3, events.size());
        // The third argument is expected to start the animator when true and to stop it when
        // false. The second call returns false.
        assertTrue(d.updateState(true, false, true));
        assertTrue(anim.animator.isStarted());
        assertFalse(d.updateState(true, false, false));
        assertFalse(anim.animator.isStarted());
    }

    @Test
    public void itemMoveAnimation() {
        ListItemAnimator owner = new ListItemAnimator(new ListItemAnimator.Listener() {
            public void onMoveFinished(ItemHolder h) { events.add(h); }
            public void onAnimationsFinished() { events.add("idle"); }
        });
        View view = new View(ctx);
        ItemHolder holder = new ItemHolder(view);
        // The holder must be in runningMoves before the animation ends, so that the listener's
        // removal empties the set and "idle" follows.
        owner.runningMoves.add(holder);
        ViewPropertyAnimator a = view.animate();
        a.translationX(10).setListener(new RecyclerAnimationListener(owner, holder, 10, view, 0, a)).start();
        idle(1);
        // The end of the animation reports the holder first, then onAnimationsFinished once no
        // move is left running.
        assertEquals(List.of(holder, "idle"), events);
        assertTrue(owner.runningMoves.isEmpty());
        // A second run of the same animator must not reach the listener again, so events stays at
        // two.
        a.translationX(0).start();
        idle(1);
        assertEquals(2, events.size()); // detached
        view.setTranslationX(5);
        view.setTranslationY(7);
        // A cancel is expected to reset translationX to 0 and leave translationY untouched.
        new RecyclerAnimationListener(owner, holder, 10, view, 0, a).onAnimationCancel(null);
        assertEquals(0f, view.getTranslationX(), 0f);
        assertEquals(7f, view.getTranslationY(), 0f);
    }

    @Test
    public void savedStateRoundTrip() {
        ParcelableState s = new ParcelableState(ParcelableState.EMPTY_STATE);
        s.nestedState = new Point(3, 4);
        Parcel p = Parcel.obtain();
        s.writeToParcel(p, 0);
        p.setDataPosition(0);
        // Point is Parcelable and its equals compares x and y, so this checks that the nested
        // state survives being written and read back.
        assertEquals(s.nestedState, ParcelableState.CREATOR.createFromParcel(p).nestedState);
    }

    @Test
    public void pickedImageAfterScan() throws Exception {
        File image = tmp.newFile("a.png");
        try (OutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PickerDelegate pd = new PickerDelegate();
        OutputOptions options = new OutputOptions();
        // With a 200x100 image and a maximum width of 50, the scale is 0.25, which gives 50x25.
        options.maxWidth = 50.0;
        pd.pendingState = new PendingState(options, events::add);
        // A completed scan with 0 and options is expected to deliver a scaled copy's path and
        // delete the original file.
        new MediaScanListener(new PathCallback(pd, 0)).onScanCompleted(image.getPath(), null);
        String scaled = (String) events.get(0);
        assertFalse(image.exists());
        assertEquals(25, BitmapFactory.decodeFile(scaled).getHeight()); // 200x100 to 50x25
        // With 1 in place of 0, or with no options, the scaled path is expected back unchanged and
        // its file is kept.
        pd.pendingState = new PendingState(options, events::add);
        new MediaScanListener(new PathCallback(pd, 1)).onScanCompleted(scaled, null);
        pd.pendingState = new PendingState(null, events::add);
        new MediaScanListener(new PathCallback(pd, 0)).onScanCompleted(scaled, null);
        assertEquals(List.of(scaled, scaled, scaled), events);
        assertTrue(new File(scaled).exists());
    }
}
