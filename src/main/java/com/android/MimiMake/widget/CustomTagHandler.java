package com.android.MimiMake.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * The tag handler of the task descriptions' HTML. Html itself styles the tags the server sends
 * (font, span colours, lists), so a tag it does not know keeps its text in the view's own colours.
 */
public class CustomTagHandler implements Html.TagHandler {

    public CustomTagHandler(Context context, ColorStateList textColors) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }
}
