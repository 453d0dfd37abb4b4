// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): a divider that
// offsets the items of a RecyclerView and paints the gaps in one colour. Written in Java so that
// Kotlin callers can use both the setters and property syntax (includeVisible = true).
package me.hgj.mvvmhelper.util.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int color;
    private int divider = 1;
    private boolean includeVisible;
    private boolean startVisible;
    private boolean endVisible;
    private DividerOrientation orientation = DividerOrientation.HORIZONTAL;

    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    /** The divider's thickness in px. */
    public void setDivider(int px) { divider = px; }
    /** GRID: also a line around the outer edge. */
    public boolean getIncludeVisible() { return includeVisible; }
    public void setIncludeVisible(boolean v) { includeVisible = v; }
    /** HORIZONTAL/VERTICAL: a line before the first item. */
    public boolean getStartVisible() { return startVisible; }
    public void setStartVisible(boolean v) { startVisible = v; }
    /** HORIZONTAL/VERTICAL: a line after the last item. */
    public boolean getEndVisible() { return endVisible; }
    public void setEndVisible(boolean v) { endVisible = v; }
    public DividerOrientation getOrientation() { return orientation; }
    public void setOrientation(DividerOrientation orientation) { this.orientation = orientation; }

    @Override
    public void getItemOffsets(@NonNull Rect out, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (pos < 0) return;
        int d = divider;
        if (orientation == DividerOrientation.GRID) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
            int col = pos % span;
            if (includeVisible) {
                out.set(d - col * d / span, pos < span ? d : 0, (col + 1) * d / span, d);
            } else {
                out.set(col * d / span, pos < span ? 0 : d, d - (col + 1) * d / span, 0);
            }
            return;
        }
        int before = pos == 0 && startVisible ? d : 0;
        int after = pos < count - 1 || endVisible ? d : 0;
        if (orientation == DividerOrientation.HORIZONTAL) out.set(0, before, 0, after);
        else out.set(before, 0, after, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        paint.setColor(color);
        Rect r = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(v, r);
            c.drawRect(r.left, r.top, r.right, v.getTop(), paint);
            c.drawRect(r.left, v.getBottom(), r.right, r.bottom, paint);
            c.drawRect(r.left, v.getTop(), v.getLeft(), v.getBottom(), paint);
            c.drawRect(v.getRight(), v.getTop(), r.right, v.getBottom(), paint);
        }
    }
}
