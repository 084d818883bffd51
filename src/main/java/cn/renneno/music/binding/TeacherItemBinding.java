/*
 * Shows a teacher's details from a TeacherBean: avatar, score, nickname, sale count and total
 * duration as text, and a course list that is hidden when the teacher has no titles. setTeacher
 * stores the bean and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings reads the
 * bean once, converts the two numbers to strings and applies every value when either bit is set.
 * The views mapped by id only receive nothing from this binding.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import cn.renneno.music.R;

public class TeacherItemBinding extends TeacherInfoBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expression, mapped to slots 7 through 16.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.endLine, 7);
        sViewsWithIds.put(R.id.vipName, 8);
        sViewsWithIds.put(R.id.rightArrow, 9);
        sViewsWithIds.put(R.id.courseText, 10);
        sViewsWithIds.put(R.id.coursePlace, 11);
        sViewsWithIds.put(R.id.coursePlace2, 12);
        sViewsWithIds.put(R.id.tagList, 13);
        sViewsWithIds.put(R.id.statusText, 14);
        sViewsWithIds.put(R.id.textView3, 15);
        sViewsWithIds.put(R.id.textView4, 16);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TeacherItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Seventeen slots: the bound views at 0 to 6 and the ten id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TeacherItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, which differs from slot order, so each
        // cast must match the parent's field at that position.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.courseList.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-invalidate bit; the 0x3 mask in executeBindings covers it together with a
                // teacher change.
                mDirtyFlags = 0x2L;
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
    public void setTeacher(cn.renneno.music.network.bean.DetailCourseBean.Detail.TeacherBean Teacher) {
        this.mTeacher = Teacher;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only one variable id is accepted; any other id returns false.
        if (17 == variableId) {
            setTeacher((cn.renneno.music.network.bean.DetailCourseBean.Detail.TeacherBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one locked step so a setTeacher during binding is kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        cn.renneno.music.network.bean.DetailCourseBean.Detail.TeacherBean teacher = this.mTeacher;
        // Starts at 0, the value of View.VISIBLE, and is changed only to GONE when the teacher has
        // no titles.
        int courseListVisibility = 0;
        java.lang.String teacherScoreString = null;
        java.lang.String teacherPhotoString = null;
        java.lang.String teacherNickname = null;
        java.lang.String teacherTotalCountSale2String = null;
        java.lang.String teacherTotalDurationString = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // The title array and the two counts are needed only to derive the values below,
                // so they are scoped to this block.
                java.lang.String[] teacherTitle2 = null;
                int teacherTotalCountSale2Int = 0;
                int teacherTotalDurationInt = 0;

                // A null teacher leaves the strings null and both counts 0, so sale count and
                // duration read "0" and the course list is hidden.
                if (teacher != null) {
                    // read teacher.title
                    teacherTitle2 = teacher.getTitle();
                    // read teacher.score
                    teacherScoreString = teacher.getScore();
                    // read teacher.total_count_sale
                    teacherTotalCountSale2Int = teacher.getTotal_count_sale();
                    // read teacher.photo
                    teacherPhotoString = teacher.getPhoto();
                    // read teacher.total_duration
                    teacherTotalDurationInt = teacher.getTotal_duration();
                    // read teacher.nickname
                    teacherNickname = teacher.getNickname();
                }

                // A null title array counts as length 0, so null and empty arrays hide the list
                // alike.
                int teacherTitle2Length = teacherTitle2 != null ? teacherTitle2.length : 0;
                // read String.valueOf(teacher.total_count_sale2)
                teacherTotalCountSale2String = String.valueOf(teacherTotalCountSale2Int);
                // read String.valueOf(teacher.total_duration)
                teacherTotalDurationString = String.valueOf(teacherTotalDurationInt);
                // read teacher.title2 == null || teacher.title2.length == 0
                boolean teacherTitle2EmptyBoolean = teacherTitle2Length == 0;

            // These branch bits are recorded only in the local copy of the flags.
            if((dirtyFlags & 0x3L) != 0) {
                if(teacherTitle2EmptyBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the course list is hidden when the teacher has no titles
                if (teacherTitle2EmptyBoolean) {
                        courseListVisibility = android.view.View.GONE;
                }
    }
        if ((dirtyFlags & 0x3L) != 0) {

            // nameText receives the total duration; for example a duration of 90 displays as "90".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, teacherTotalDurationString);
                // The avatar loads the photo URL with a drawable resource passed as the adapter's
                // third argument.
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.avatarImage, teacherPhotoString, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), 2131231105), null, null);
            this.courseList.setVisibility(courseListVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text3, teacherNickname);
            // The sale count is shown through String.valueOf, so a count of 0 displays as "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text4, teacherTotalCountSale2String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, teacherScoreString);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
