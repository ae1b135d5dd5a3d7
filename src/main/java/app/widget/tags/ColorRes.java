/*
 * Holds a table of named int constants and nothing else; other code refers to them by field name.
 */
package app.widget.tags;

/**
 * Final and with only static fields, so it cannot be subclassed and an instance would carry no
 * state; the implicit public constructor still exists.
 */
public final class ColorRes {
    /**
     * Each field is a compile-time constant, so the compiler copies its value into every class
     * that uses it; after a value here changes, those classes must be recompiled or they keep the
     * old one. Such constants can also serve as switch case labels.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    /**
     * Values rise strictly in declaration order, from 2131099648 to 2131099858, so no two fields
     * share a value.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    /**
     * The sequence is not contiguous: 2131099650 is followed by 2131099652, and then 2131099655,
     * so a value cannot be found by counting fields from the first.
     */
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_input_method_navigation_guard = 2131099655;
    public static final int abc_primary_text_disable_only_material_dark = 2131099656;
    public static final int abc_primary_text_disable_only_material_light = 2131099657;
    public static final int abc_primary_text_material_dark = 2131099658;
    public static final int abc_primary_text_material_light = 2131099659;
    public static final int abc_search_url_text = 2131099660;
    public static final int abc_search_url_text_normal = 2131099661;
    public static final int abc_search_url_text_pressed = 2131099662;
    public static final int abc_search_url_text_selected = 2131099663;
    public static final int abc_secondary_text_material_dark = 2131099664;
    public static final int abc_secondary_text_material_light = 2131099665;
    public static final int abc_tint_btn_checkable = 2131099666;
    public static final int abc_tint_default = 2131099667;
    public static final int abc_tint_edittext = 2131099668;
    public static final int abc_tint_seek_thumb = 2131099669;
    public static final int abc_tint_spinner = 2131099670;
    public static final int abc_tint_switch_track = 2131099671;
    /**
     * Each _dark field is exactly one below its _light partner, here 2131099672 and 2131099673;
     * this holds for every dark/light pair in the class, down to switch_thumb_normal_material_dark
     * at 2131099849 and its light at 2131099850.
     */
    public static final int accent_material_dark = 2131099672;
    public static final int accent_material_light = 2131099673;
    public static final int background_floating_material_dark = 2131099674;
    public static final int background_floating_material_light = 2131099675;
    public static final int background_material_dark = 2131099676;
    public static final int background_material_light = 2131099677;
    public static final int bright_foreground_disabled_material_dark = 2131099681;
    public static final int bright_foreground_disabled_material_light = 2131099682;
    public static final int bright_foreground_inverse_material_dark = 2131099683;
    public static final int bright_foreground_inverse_material_light = 2131099684;
    public static final int bright_foreground_material_dark = 2131099685;
    public static final int bright_foreground_material_light = 2131099686;
    public static final int button_material_dark = 2131099691;
    public static final int button_material_light = 2131099692;
    public static final int dim_foreground_disabled_material_dark = 2131099740;
    public static final int dim_foreground_disabled_material_light = 2131099741;
    public static final int dim_foreground_material_dark = 2131099742;
    public static final int dim_foreground_material_light = 2131099743;
    public static final int dividers = 2131099744;
    public static final int foreground_material_dark = 2131099747;
    public static final int foreground_material_light = 2131099748;
    public static final int highlighted_text_material_dark = 2131099750;
    public static final int highlighted_text_material_light = 2131099751;
    public static final int material_blue_grey_800 = 2131099752;
    public static final int material_blue_grey_900 = 2131099753;
    public static final int material_blue_grey_950 = 2131099754;
    public static final int material_deep_teal_200 = 2131099755;
    public static final int material_deep_teal_500 = 2131099756;
    public static final int material_grey_100 = 2131099757;
    public static final int material_grey_300 = 2131099758;
    /**
     * Fields follow name order compared as text, not as numbers, so material_grey_50 (2131099759)
     * comes after material_grey_300 (2131099758) and before material_grey_600 (2131099760).
     */
    public static final int material_grey_50 = 2131099759;
    public static final int material_grey_600 = 2131099760;
    public static final int material_grey_800 = 2131099761;
    public static final int material_grey_850 = 2131099762;
    public static final int material_grey_900 = 2131099763;
    /**
     * The widest gap in the class, 66, lies between material_grey_900 at 2131099763 and this field
     * at 2131099829.
     */
    public static final int primary_dark_material_dark = 2131099829;
    public static final int primary_dark_material_light = 2131099830;
    public static final int primary_material_dark = 2131099831;
    public static final int primary_material_light = 2131099832;
    public static final int primary_text = 2131099833;
    public static final int primary_text_default_material_dark = 2131099834;
    public static final int primary_text_default_material_light = 2131099835;
    public static final int primary_text_disabled_material_dark = 2131099836;
    public static final int primary_text_disabled_material_light = 2131099837;
    public static final int ripple_material_dark = 2131099838;
    public static final int ripple_material_light = 2131099839;
    public static final int secondary_text = 2131099840;
    public static final int secondary_text_default_material_dark = 2131099841;
    public static final int secondary_text_default_material_light = 2131099842;
    public static final int secondary_text_disabled_material_dark = 2131099843;
    public static final int secondary_text_disabled_material_light = 2131099844;
    public static final int switch_thumb_disabled_material_dark = 2131099845;
    public static final int switch_thumb_disabled_material_light = 2131099846;
    public static final int switch_thumb_material_dark = 2131099847;
    public static final int switch_thumb_material_light = 2131099848;
    public static final int switch_thumb_normal_material_dark = 2131099849;
    public static final int switch_thumb_normal_material_light = 2131099850;
    public static final int tag_layout_bg = 2131099851;
    /**
     * Last field and largest value, seven above tag_layout_bg at 2131099851.
     */
    public static final int white = 2131099858;
}
