/*
 * Enumerates the four face effects, each carrying a fixed Chinese display label readable through
 * the label field or getLabel.
 */
package app.face.effect;

/**
 * 特效类型及其名称
 */
public enum EffectType {
    AGE_CHANGE("变老魔法"),
    BACK_CHILDHOOD("回到童年"),
    CARTOON("漫画脸"),
    SWAP_GENDER("性别转换");

    public final String label;

    EffectType(String label)    {
        this.label = label;
    }

    public final String getLabel()   {
        return this.label;
    }
}
