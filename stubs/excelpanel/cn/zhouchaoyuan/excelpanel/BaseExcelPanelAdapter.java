/*
 * Keeps the left headers, top headers and per-row cells given to setAllData() and asks the
 * attached ExcelPanel to redraw when they change, while a subclass only creates and binds plain
 * views.
 */
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the adapter of the excelpanel library (cn.zhouchaoyuan:excelpanel, not served):
 * holds the left headers (rows), the top headers (columns) and the cells (one list per row), and
 * lets a subclass create and bind the views that {@link ExcelPanel} lays out.
 *
 * @param <T> top header item
 * @param <L> left header item
 * @param <M> cell item
 */
public abstract class BaseExcelPanelAdapter<T, L, M> {
    protected Context mContext;
    private List<L> leftData;
    private List<T> topData;
    private List<List<M>> majorData;
    private ExcelPanel panel;

    public BaseExcelPanelAdapter(Context context) {
        mContext = context;
    }

    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        this.leftData = leftData;
        this.topData = topData;
        this.majorData = majorData;
        notifyDataSetChanged();
    }

    /** Redraws the panel from the current data. */
    public void notifyDataSetChanged() {
        if (panel != null) {
            panel.refresh();
        }
    }

    void attach(ExcelPanel panel) {
        this.panel = panel;
    }

    List<L> getLeftData() {
        return leftData;
    }

    List<T> getTopData() {
        return topData;
    }

    List<List<M>> getMajorData() {
        return majorData;
    }

    public abstract View onCreateTopView(ViewGroup parent);

    public abstract void onBindTopView(View view, int column, T item);

    public abstract View onCreateLeftView(ViewGroup parent);

    public abstract void onBindLeftView(View view, int row, L item);

    public abstract View onCreateCellView(ViewGroup parent);

    public abstract void onBindCellView(View view, int row, int column, M item);
}
