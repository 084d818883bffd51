/*
 * Binds a filter panel from four variables: a list of tag strings, a title, a column count and a
 * selected flag. Six checked text options take their text from the first six tags and are checked
 * where the tag equals title. Two icons per position follow the same match, a switch mirrors
 * selected, and two labels are shown or hidden by the sign of columnCount. Each setter sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings copies and clears the bits, then
 * recomputes only the groups whose masks hit: 0x32 for matching, 0x22 for text, 0x24 for the
 * switch and 0x28 for the labels, where 0x20 is the full-refresh bit shared by every mask.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

/**
 * Shows up to six tag options and marks the one whose string equals title. The
 * sign of columnCount picks which section is shown, and selected drives the toggle.
 */
public class LessonFilterBinding extends CourseFilterPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 22 to 39 hold the toolbar, the two buttons and the guidelines, all found by ID. Slots
     * 0 to 21 are the root and the views located by their binding tags.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.clear_btn, 23);
        sViewsWithIds.put(R.id.guideline2, 24);
        sViewsWithIds.put(R.id.save_btn, 25);
        sViewsWithIds.put(R.id.guideline4, 26);
        sViewsWithIds.put(R.id.guideline3, 27);
        sViewsWithIds.put(R.id.guideline10, 28);
        sViewsWithIds.put(R.id.guideline14, 29);
        sViewsWithIds.put(R.id.guideline5, 30);
        sViewsWithIds.put(R.id.guideline6, 31);
        sViewsWithIds.put(R.id.guideline7, 32);
        sViewsWithIds.put(R.id.guideline8, 33);
        sViewsWithIds.put(R.id.guideline9, 34);
        sViewsWithIds.put(R.id.guideline12, 35);
        sViewsWithIds.put(R.id.guideline15, 36);
        sViewsWithIds.put(R.id.guideline11, 37);
        sViewsWithIds.put(R.id.guideline13, 38);
        sViewsWithIds.put(R.id.guideline16, 39);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LessonFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 40 covers slots 0 through 39, with guideline16 the highest index
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private LessonFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.CheckedTextView) bindings[18]
            , (android.widget.CheckedTextView) bindings[17]
            , (android.widget.CheckedTextView) bindings[16]
            , (android.widget.CheckedTextView) bindings[19]
            , (android.widget.CheckedTextView) bindings[20]
            , (android.widget.CheckedTextView) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            );
        // Clears the binding tags on the views that executeBindings later writes: the six options,
        // the switch, the twelve icons and the two labels.
        this.option1.setTag(null);
        this.option2.setTag(null);
        this.option3.setTag(null);
        this.option4.setTag(null);
        this.option5.setTag(null);
        this.option6.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchView.setTag(null);
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.icon3.setTag(null);
        this.icon4.setTag(null);
        this.icon5.setTag(null);
        this.icon6.setTag(null);
        this.icon7.setTag(null);
        this.icon8.setTag(null);
        this.icon9.setTag(null);
        this.icon10.setTag(null);
        this.icon11.setTag(null);
        this.icon12.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. Because columnCount starts at 0 and selected at false,
        // both labels start hidden and the switch starts off.
        invalidateAll();
    }

    /**
     * The dirty field starts with every bit set, and the constructor's call here replaces it with
     * 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask that executeBindings tests, so a full refresh
                // recomputes matching, text, the switch and the labels together.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 4, 8, 19 and 52 match the ids the setters pass to notifyPropertyChanged.
        // selected and columnCount are unboxed from Boolean and Integer, so a null value for
        // either fails there. tags is taken as a raw List, and its elements are used as strings
        // later.
        if (4 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (8 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (19 == variableId) {
            setColumnCount((Integer) variable);
        }
        else if (52 == variableId) {
            setTags((java.util.List) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Selected is bit 0x4, and only the switch depends on it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Title is bit 0x10 and belongs only to mask 0x32. A new title re-checks the options
            // and re-shows the icons but leaves the option text untouched.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setColumnCount(int ColumnCount) {
        this.mColumnCount = ColumnCount;
        synchronized(this) {
            // columnCount is bit 0x8 and belongs only to mask 0x28, which sets the two label
            // visibilities.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setTags(@Nullable java.util.List<java.lang.String> Tags) {
        this.mTags = Tags;
        synchronized(this) {
            // Tags are bit 0x2, in both 0x32 and 0x22, so a new list updates both the matching and
            // the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the bits while holding the lock means a setter that runs during this pass
            // leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> tags = this.mTags;
        boolean selected = this.mSelected;
        int columnCount = this.mColumnCount;
        java.lang.String title = this.mTitle;
        java.lang.String tags0 = null;
        java.lang.String tags1 = null;
        java.lang.String tags2 = null;
        java.lang.String tags3 = null;
        java.lang.String tags4 = null;
        java.lang.String tags5 = null;
        boolean titleTags0 = false;
        boolean titleTags1 = false;
        boolean titleTags2 = false;
        boolean titleTags3 = false;
        boolean titleTags4 = false;
        boolean titleTags5 = false;
        int tags0Visibility = 0;
        int tags1Visibility = 0;
        int tags2Visibility = 0;
        int tags3Visibility = 0;
        int tags4Visibility = 0;
        int tags5Visibility = 0;
        java.lang.String tags0Text = null;
        java.lang.String tags1Text = null;
        java.lang.String tags2Text = null;
        java.lang.String tags3Text = null;
        java.lang.String tags4Text = null;
        java.lang.String tags5Text = null;
        boolean columnCountNegative = false;
        boolean columnCountPositive = false;
        int sectionOneVisibility = 0;
        int sectionTwoVisibility = 0;

        // Runs when tags, title or a full refresh is dirty, because matching needs both the list
        // and the title.
        if ((dirtyFlags & 0x32L) != 0) {


                // getFromList returns null for an index past the end of the list, so a list
                // shorter than six leaves the later positions null. Entries beyond the sixth are
                // never read, and a null list leaves all six null.
                if (tags != null) {
                    // read getFromList(tags, 2)
                    tags2 = getFromList(tags, 2);
                    // read getFromList(tags, 1)
                    tags1 = getFromList(tags, 1);
                    // read getFromList(tags, 5)
                    tags5 = getFromList(tags, 5);
                    // read getFromList(tags, 0)
                    tags0 = getFromList(tags, 0);
                    // read getFromList(tags, 4)
                    tags4 = getFromList(tags, 4);
                    // read getFromList(tags, 3)
                    tags3 = getFromList(tags, 3);
                }


                // the title is compared by value with the tags
                titleTags2 = java.util.Objects.equals(title, tags2);
                // Equal strings match even when held in different instances. A null title matches
                // every null tag, so a null title with a null list shows all rows and checks all
                // options.
                titleTags1 = java.util.Objects.equals(title, tags1);
                titleTags5 = java.util.Objects.equals(title, tags5);
                titleTags0 = java.util.Objects.equals(title, tags0);
                titleTags4 = java.util.Objects.equals(title, tags4);
                titleTags3 = java.util.Objects.equals(title, tags3);
            // Each comparison also sets one of a pair of higher bits, matched or not, for each
            // position 0 to 5. The checks that write views test only the low six bits.
            if((dirtyFlags & 0x32L) != 0) {
                if(titleTags2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(titleTags1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(titleTags5) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(titleTags0) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(titleTags4) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(titleTags3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // A matching position shows its icons and any other is GONE. Several positions can
                // be visible at once when more than one tag equals the title.
                tags2Visibility = ((titleTags2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                tags1Visibility = ((titleTags1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                tags5Visibility = ((titleTags5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                tags0Visibility = ((titleTags0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                tags4Visibility = ((titleTags4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                tags3Visibility = ((titleTags3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // Text is rebuilt only when tags or a full refresh is dirty, because the text does
                // not depend on the title.
                if((dirtyFlags & 0x22L) != 0) {
                    // each tag is shown without its last character
                    tags2Text = tags2 != null ? tags2.substring(0, tags2.length() - 1) : null;
                    // Example: tags ["abc", "de"] give option texts "ab" and "d", and options
                    // three to six get null text. A non-null tag must hold at least one character
                    // for these substring bounds to be valid.
                    tags1Text = tags1 != null ? tags1.substring(0, tags1.length() - 1) : null;
                    tags5Text = tags5 != null ? tags5.substring(0, tags5.length() - 1) : null;
                    tags0Text = tags0 != null ? tags0.substring(0, tags0.length() - 1) : null;
                    tags4Text = tags4 != null ? tags4.substring(0, tags4.length() - 1) : null;
                    tags3Text = tags3 != null ? tags3.substring(0, tags3.length() - 1) : null;
                }
        }
        // Runs for a columnCount change or a full refresh. The two comparisons are exclusive, and
        // both are false at zero.
        if ((dirtyFlags & 0x28L) != 0) {


                // read columnCount < 0
                columnCountNegative = columnCount < 0;
                // read columnCount > 0
                columnCountPositive = columnCount > 0;
            // As with the tags, each outcome is recorded in a pair of higher bits that the later
            // view checks do not test.
            if((dirtyFlags & 0x28L) != 0) {
                if(columnCountNegative) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(columnCountPositive) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // Example: columnCount 3 shows label1 and hides label2, -1 does the reverse, and 0
                // hides both.
                sectionTwoVisibility = ((columnCountNegative) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                sectionOneVisibility = ((columnCountPositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Option n and icons n and n+6 all follow tag index n−1, so each position has two
            // icons that appear together. Example: title "de" with tags ["abc", "de"] checks
            // option2 and shows only icon2 and icon8.
            this.option1.setChecked(titleTags0);
            this.option2.setChecked(titleTags1);
            this.option3.setChecked(titleTags2);
            this.option4.setChecked(titleTags3);
            this.option5.setChecked(titleTags4);
            this.option6.setChecked(titleTags5);
            this.icon1.setVisibility(tags0Visibility);
            this.icon2.setVisibility(tags1Visibility);
            this.icon3.setVisibility(tags2Visibility);
            this.icon4.setVisibility(tags3Visibility);
            this.icon5.setVisibility(tags4Visibility);
            this.icon6.setVisibility(tags5Visibility);
            this.icon7.setVisibility(tags0Visibility);
            this.icon8.setVisibility(tags1Visibility);
            this.icon9.setVisibility(tags2Visibility);
            this.icon10.setVisibility(tags3Visibility);
            this.icon11.setVisibility(tags4Visibility);
            this.icon12.setVisibility(tags5Visibility);
        }
        // Written only on tag or full-refresh passes, so a title change leaves the labels as they
        // are and only flips checks and icons.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option1, tags0Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option2, tags1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option3, tags2Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option4, tags3Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option5, tags4Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option6, tags5Text);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The CompoundButton adapter calls setChecked only when the switch's state differs, so
            // an unchanged selected value fires no check-change event.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, selected);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // label1 takes the positive-count visibility and label2 the negative one.
            this.label1.setVisibility(sectionOneVisibility);
            this.label2.setVisibility(sectionTwoVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): tags
        flag 2 (0x4L): selected
        flag 3 (0x8L): columnCount
        flag 4 (0x10L): title
        flag 5 (0x20L): null
    flag mapping end*/
}
