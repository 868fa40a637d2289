/*
 * Saves two drawable resource IDs in the private "IconTheme" preferences file, one under "icon"
 * and one under "selecticon", and loads them back as Drawable objects. Each save method writes its
 * single key with commit. Each getter reopens the same file, reads its key with a bundled default,
 * and loads the drawable in a way that depends on the SDK level. The preferences and editor fields
 * are reassigned on every call, so calls need no set order.
 */
package com.dorvelia.android.lock9;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.quavidor.video.vault.locker.videovault.R;

public class IconManager {
    /**
     * The context supplies both the preferences file and the resources that drawables are loaded
     * from.
     */
    Context context;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    public IconManager(Context context) {
        this.context = context;
    }

    /**
     * Stores the ID that GetIcon and GetLockIcon read; commit writes synchronously, so a getter
     * called right after sees the new value.
     */
    public void SaveIconName(int icon) {
        this.preferences = this.context.getSharedPreferences("IconTheme", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
        this.editor.putInt("icon", icon);
        this.editor.commit();
    }

    public Drawable GetIcon() {
        Drawable myDrawable;
        this.preferences = this.context.getSharedPreferences("IconTheme", Context.MODE_PRIVATE);
        // Until an ID has been saved, this falls back to pattern_normal_1; a stored ID that names
        // no drawable makes the load below throw.
        int drawableResourceId = this.preferences.getInt("icon", R.drawable.pattern_normal_1);
        // Context.getDrawable exists only from API 21, so older versions go through the Resources
        // overload instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myDrawable = this.context.getDrawable(drawableResourceId);
        } else {
            myDrawable = this.context.getResources().getDrawable(drawableResourceId);
        }
        return myDrawable;
    }

    public void SaveSelectIconName(int icon) {
        this.preferences = this.context.getSharedPreferences("IconTheme", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
        this.editor.putInt("selecticon", icon);
        this.editor.commit();
    }

    public Drawable GetSelectIcon() {
        Drawable myDrawable;
        this.preferences = this.context.getSharedPreferences("IconTheme", Context.MODE_PRIVATE);
        // Falls back to pattern_selected_1 until SaveSelectIconName has stored a value.
        int drawableResourceId = this.preferences.getInt("selecticon", R.drawable.pattern_selected_1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myDrawable = this.context.getDrawable(drawableResourceId);
        } else {
            myDrawable = this.context.getResources().getDrawable(drawableResourceId);
        }
        return myDrawable;
    }

    /**
     * Reads the same "icon" key and default as GetIcon, so both return the same image.
     */
    public Drawable GetLockIcon() {
        Drawable myDrawable;
        this.preferences = this.context.getSharedPreferences("IconTheme", Context.MODE_PRIVATE);
        int drawableResourceId = this.preferences.getInt("icon", R.drawable.pattern_normal_1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myDrawable = this.context.getDrawable(drawableResourceId);
        } else {
            myDrawable = this.context.getResources().getDrawable(drawableResourceId);
        }
        return myDrawable;
    }

    /**
     * Reads the same "selecticon" key and default as GetSelectIcon.
     */
    public Drawable GetLockSelectIcon() {
        Drawable myDrawable;
        this.preferences = this.context.getSharedPreferences("IconTheme", Context.MODE_PRIVATE);
        int drawableResourceId = this.preferences.getInt("selecticon", R.drawable.pattern_selected_1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myDrawable = this.context.getDrawable(drawableResourceId);
        } else {
            myDrawable = this.context.getResources().getDrawable(drawableResourceId);
        }
        return myDrawable;
    }
}
