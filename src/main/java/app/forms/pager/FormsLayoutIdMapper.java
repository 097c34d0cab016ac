/*
 * Builds a static table from data binding layout tags, such as layout/rooms_form_text_question_0,
 * to integer layout ids, filled by nine calls to p0.f_2.m when the class is first initialised.
 */
package app.forms.pager;

import p0.f_2;

import java.util.HashMap;

/**
 * Maps the data binding layout tags of the forms layouts to their layout ids.
 */
public abstract class FormsLayoutIdMapper {
    /**
     * The capacity of 18 equals the number of tag strings passed below: nine calls with two tags
     * each.
     */
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(18);

    static {
        // Every call has the same shape: an id, the map, a tag, a second id and a second tag.
        // Adding a tag means another such call or a direct put on the map.
        f_2.m(2131558550, layoutIdMap,
            "layout/item_rooms_forms_0", 2131558656,
            "layout/rooms_complete_forms_fragment_0");
        f_2.m(2131558657, layoutIdMap,
            "layout/rooms_esignature_disclosure_agreement_fragment_0", 2131558658,
            "layout/rooms_form_date_time_question_0");
        f_2.m(2131558659, layoutIdMap,
            "layout/rooms_form_email_question_0", 2131558660,
            "layout/rooms_form_multiple_choice_checkbox_option_0");
        f_2.m(2131558661, layoutIdMap,
            "layout/rooms_form_multiple_choice_dropdown_option_0", 2131558662,
            "layout/rooms_form_multiple_choice_question_0");
        f_2.m(2131558663, layoutIdMap,
            "layout/rooms_form_phone_number_question_0", 2131558664,
            "layout/rooms_form_scale_question_0");
        f_2.m(2131558665, layoutIdMap,
            "layout/rooms_form_signature_question_0", 2131558666,
            "layout/rooms_form_single_choice_dropdown_option_0");
        f_2.m(2131558667, layoutIdMap,
            "layout/rooms_form_single_choice_question_0", 2131558668,
            "layout/rooms_form_single_choice_radio_button_option_0");
        f_2.m(2131558669, layoutIdMap,
            "layout/rooms_form_text_question_0", 2131558670,
            "layout/rooms_forms_detail_fragment_0");
        f_2.m(2131558671, layoutIdMap,
            "layout/rooms_forms_fragment_0", 2131558672,
            "layout/rooms_pending_forms_fragment_0");
    }
}
