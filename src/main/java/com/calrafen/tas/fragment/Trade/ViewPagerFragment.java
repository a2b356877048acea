/*
 * Renders one page of a grid menu from a GridPageData, using one TextView per icon id with the
 * icon above its title. Cells are placed in a GridLayout row by row. Each cell is tagged with its
 * icon id as an Integer and shares the page's click listener, which is how MenuButtonClickListener
 * identifies the pressed entry. Page data has to be set through newInstance or setPageData before
 * the view is created, because onCreateView reads it directly.
 */
package com.calrafen.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.trade.order.GridPageData;

@SuppressLint("NewApi")
public final class ViewPagerFragment
        extends Fragment
{
    private GridPageData pageData;

    public static ViewPagerFragment newInstance(GridPageData paramGridPageData)
    {
        ViewPagerFragment localViewPagerFragment = new ViewPagerFragment();
        localViewPagerFragment.setPageData(paramGridPageData);
        return localViewPagerFragment;
    }

    @Override
    @SuppressLint({"NewApi", "ResourceAsColor"})
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        // One cell per icon id. titles must have at least as many entries as iconIds, since both
        // are indexed by k.
        TextView[] arrayOfTextView = new TextView[pageData.iconIds.length];
        GridLayout localGridLayout = new GridLayout(getActivity());
        TypedValue localTypedValue = new TypedValue();
        Resources.Theme theme = getActivity().getTheme();
        // The text color comes from the theme attribute tas_normal_textcolor, resolved to a
        // resource id and then to a color, so it follows the active theme.
        theme.resolveAttribute(R.attr.tas_normal_textcolor, localTypedValue, true);
        int j = getResources().getColor(localTypedValue.resourceId);
        int k = 0;
        for (k = 0; k < arrayOfTextView.length; k++)
        {
            arrayOfTextView[k] = new TextView(getActivity());
            arrayOfTextView[k].setTag(Integer.valueOf(pageData.iconIds[k]));
            // 17 is Gravity.CENTER, the combination of CENTER_HORIZONTAL (1) and CENTER_VERTICAL
            // (16).
            arrayOfTextView[k].setGravity(17);
            // The icon goes in the top drawable slot, so it sits above the title text.
            arrayOfTextView[k].setCompoundDrawablesWithIntrinsicBounds(0, pageData.iconIds[k], 0, 0);
            arrayOfTextView[k].setText(pageData.titles[k]);
            arrayOfTextView[k].setPadding(pageData.horizontalPadding, pageData.verticalPadding, pageData.horizontalPadding, pageData.verticalPadding);
            arrayOfTextView[k].setOnClickListener(pageData.clickListener);
            arrayOfTextView[k].setTextColor(j);
            arrayOfTextView[k].setCompoundDrawablePadding(5);
            GridLayout.LayoutParams localLayoutParams = createCellParams(k);
            localGridLayout.addView(arrayOfTextView[k], localLayoutParams);
        }
        return localGridLayout;
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
    }

    public GridLayout.LayoutParams createCellParams(int paramInt)
    {
        // The row is the index divided by columnCount and the column is the remainder. For
        // example, with 4 columns, index 6 goes to row 1, column 2. columnCount must not be 0.
        int i = paramInt % pageData.columnCount;
        GridLayout.Spec localSpec1 = GridLayout.spec(paramInt / pageData.columnCount);
        GridLayout.Spec localSpec2 = GridLayout.spec(i);
        return new GridLayout.LayoutParams(localSpec1, localSpec2);
    }

    public void setPageData(GridPageData paramGridPageData)
    {
        this.pageData = paramGridPageData;
    }

    @Override
    public void onSaveInstanceState(Bundle paramBundle)
    {
        super.onSaveInstanceState(paramBundle);
    }
}
