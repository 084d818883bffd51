/*
 * Contract for any object that stores one string label and hands it back.
 */
package cn.renneno.music.ui.main.customized;

public interface LabelProvider {
    void setLabel(String label);

    String getLabel();
}
