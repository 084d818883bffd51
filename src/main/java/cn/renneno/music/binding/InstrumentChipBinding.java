/*
 * Abstract binding base for a single Material Chip showing an InstrumentBean together with its
 * position. Both values have abstract setters and plain getters over mInstrument and mPosition.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.InstrumentBean;

import com.google.android.material.chip.Chip;

public abstract class InstrumentChipBinding extends ViewDataBinding {
    public final Chip chip;

    protected InstrumentBean mInstrument;

    protected int mPosition;

    protected InstrumentChipBinding(Object _bindingComponent, View _root, int _localFieldCount, Chip chip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
    }

    public abstract void setInstrument(InstrumentBean instrument);

    public InstrumentBean getInstrument() {
        return mInstrument;
    }

    public abstract void setPosition(int position);

    /**
     * Returns 0 until a position is assigned.
     */
    public int getPosition() {
        return mPosition;
    }
}
