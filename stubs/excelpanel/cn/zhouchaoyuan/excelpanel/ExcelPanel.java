/*
 * Lays out a two-way scrolling grid as nested LinearLayouts, with an empty corner view and every
 * header and cell at a fixed 80 by 48 dp. It builds the views again only when the row or column
 * count changes, rebinds all of them on every refresh, and passes null for cells missing from the
 * data.
 */
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

/**
 * Stand-in for the ExcelPanel view of the excelpanel library (cn.zhouchaoyuan:excelpanel, not
 * served): a grid that scrolls both ways, with a row of top headers, a column of left headers and
 * the cells, all created and bound by a {@link BaseExcelPanelAdapter}. Cell views are kept while
 * the grid keeps its size and are only bound again on a refresh.
 */
public class ExcelPanel extends FrameLayout {
    private static final int CELL_WIDTH_DP = 80;
    private static final int CELL_HEIGHT_DP = 48;

    private final LinearLayout table;
    private BaseExcelPanelAdapter adapter;
    private View[][] cells = new View[0][0];
    private View[] tops = new View[0];
    private View[] lefts = new View[0];

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView vertical = new ScrollView(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        horizontal.addView(table);
        vertical.addView(horizontal);
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseExcelPanelAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    @SuppressWarnings("unchecked")
    void refresh() {
        List<Object> left = adapter.getLeftData();
        List<Object> top = adapter.getTopData();
        List<List<Object>> major = adapter.getMajorData();
        if (left == null || top == null || major == null) {
            return;
        }
        if (lefts.length != left.size() || tops.length != top.size()) {
            build(left.size(), top.size());
        }
        for (int c = 0; c < top.size(); c++) {
            adapter.onBindTopView(tops[c], c, top.get(c));
        }
        for (int r = 0; r < left.size(); r++) {
            adapter.onBindLeftView(lefts[r], r, left.get(r));
            for (int c = 0; c < top.size(); c++) {
                List<Object> row = r < major.size() ? major.get(r) : null;
                Object item = row != null && c < row.size() ? row.get(c) : null;
                adapter.onBindCellView(cells[r][c], r, c, item);
            }
        }
    }

    private void build(int rows, int columns) {
        table.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int w = (int) (CELL_WIDTH_DP * density);
        int h = (int) (CELL_HEIGHT_DP * density);
        tops = new View[columns];
        lefts = new View[rows];
        cells = new View[rows][columns];
        LinearLayout header = new LinearLayout(getContext());
        header.addView(new View(getContext()), w, h);
        for (int c = 0; c < columns; c++) {
            tops[c] = adapter.onCreateTopView(header);
            header.addView(tops[c], w, h);
        }
        table.addView(header);
        for (int r = 0; r < rows; r++) {
            LinearLayout line = new LinearLayout(getContext());
            lefts[r] = adapter.onCreateLeftView(line);
            line.addView(lefts[r], w, h);
            for (int c = 0; c < columns; c++) {
                cells[r][c] = adapter.onCreateCellView(line);
                line.addView(cells[r][c], w, h);
            }
            table.addView(line);
        }
    }
}
