/*
 * Robolectric tests for the themes tab. Each test starts MainActivity, opens the tab, taps a grid
 * cell and answers the confirmation dialog. It then checks the saved preferences, the pattern
 * icons IconManager returns and which cell shows the check mark. Yes must save everything for the
 * chosen cell; No must leave the defaults in place.
 */
package com.quavidor.video.vault.locker.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorvelia.android.lock9.IconManager;
import com.quavidor.video.vault.locker.utils.Utils;
import com.quavidor.video.vault.locker.videovault.MainActivity;
import com.quavidor.video.vault.locker.videovault.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangeBackgroundFragmentTest {

    static int resId(Drawable drawable) {
        // The shadow reports which resource id a drawable was loaded from, so drawables can be
        // compared against R.drawable constants.
        return shadowOf(drawable).getCreatedFromResId();
    }

    static int checkMarkVisibility(GridView grid, int position) {
        // A fresh view, built with no convertView, reflects only the adapter's current state.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.ivdonetheme).getVisibility();
    }

    /** Opens the Themes tab, taps a cell and answers the confirmation. */
    static GridView chooseTheme(MainActivity main, int position, int answer) {
        main.findViewById(R.id.tabThemes).performClick();
        // The tab's fragment commit is asynchronous, so it is run now, before the grid is looked
        // up.
        main.getSupportFragmentManager().executePendingTransactions();
        GridView grid = (GridView) main.findViewById(R.id.themegrid);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, position, position);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(answer).performClick();
        // Runs the work the dialog's click posted, so the saved values and the redrawn grid are in
        // place.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    @Test
    public void yesSavesTheThemeItsBackgroundAndPatternIconsAndMovesTheCheckMark() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        GridView grid = chooseTheme(main, 2, DialogInterface.BUTTON_POSITIVE);

        // Cell 2 maps to the third set of resources, background3 and pattern images 3, since their
        // numbering starts at 1.
        assertEquals(2, Utils.getFromUserDefaults1(main, "valid_teme"));
        assertEquals(2, Utils.getFromUserDefaults1(main, "param_valid_doneimagetheme"));
        assertEquals(R.drawable.background3, Utils.getFromUserDefaults1(main, "valid_background"));
        IconManager icons = new IconManager(main);
        assertEquals(R.drawable.pattern_normal_3, resId(icons.GetIcon()));
        assertEquals(R.drawable.pattern_selected_3, resId(icons.GetSelectIcon()));
        assertEquals(View.VISIBLE, checkMarkVisibility(grid, 2));
        assertEquals(View.GONE, checkMarkVisibility(grid, 0));
        ImageView icon = (ImageView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.ivtheme);
        assertEquals(R.drawable.heart, resId(icon.getDrawable()));
    }

    @Test
    public void noChangesNothing() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        GridView grid = chooseTheme(main, 1, DialogInterface.BUTTON_NEGATIVE);

        // Unset preferences read 0, and the defaults are pattern set 1 with the check mark on cell
        // 0.
        assertEquals(0, Utils.getFromUserDefaults1(main, "valid_background"));
        assertEquals(R.drawable.pattern_normal_1, resId(new IconManager(main).GetIcon()));
        assertEquals(View.VISIBLE, checkMarkVisibility(grid, 0));
        assertEquals(View.GONE, checkMarkVisibility(grid, 1));
    }
}
