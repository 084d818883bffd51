/*
 * Binds a SearchUserBean to a search-result row. The avatar, name and signature go into the views,
 * and the whole row gets a click handler with a homepage route and a small JSON string describing
 * the result. setUser sets bit 1 and invalidateAll sets bit 2. executeBindings snapshots and
 * clears the flags and does all the work when mask 3 matches. setVariable routes id 17 to setUser.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.SearchUserBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class SearchUserItemBinding2 extends SearchUserItemBinding {

    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout container;

    public SearchUserItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views and no id map are used; bindings[0] is the FrameLayout root, kept as
        // container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private SearchUserItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.avatar.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.nameView.setTag(null);
        this.descView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setUser((SearchUserBean) variable);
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
    public void setUser(@Nullable SearchUserBean User) {
        this.mUser = User;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners with the id that setVariable accepts, then schedules the pass.
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SearchUserBean user = this.mUser;
        int userId = 0;
        String homepageUrl = null;
        String searchResultJson = null;
        String userAvatar = null;
        String userName = null;
        String userDesc = null;
        if ((dirtyFlags & 3L) != 0L) {
            if (user != null) {
                // uid stays 0 when no user is set, so the route then ends in 0.
                userId = user.getUid();
                userAvatar = user.getUser_photo();
                userName = user.getNickname();
                userDesc = user.getSignature();
            }

            homepageUrl = "renrevel://user/homepage/" + userId;
            String varName = "name";
            // The JSON object is built in two parts; for example, the nickname abc yields
            // {"name":"abc","type":"用户"}.
            searchResultJson = "{\"" + varName + "\":\"" + userName;
            String varName1 = "type";
            searchResultJson += "\",\"" + varName1 + "\":\"用户\"}";
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The avatar call passes a drawable loaded from a fixed resource id as its third
            // argument.
            BindingAdapters.setImageUrl(this.avatar, userAvatar, AppCompatResources.getDrawable(this.avatar.getContext(), 2131231105), null, null);
            // The container gets the route and, as the last two arguments, the handler name and
            // the JSON string built above.
            BindingAdapters.setClickEvent(this.container, homepageUrl, null, "onClickSearchResult", searchResultJson);
            TextViewBindingAdapter.setText(this.nameView, userName);
            TextViewBindingAdapter.setText(this.descView, userDesc);
        }

    }
}
