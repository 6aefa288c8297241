/*
 * Copies four views of an answer row into a DoctorAnswerViewHolder and clears them again. bind
 * looks up each id in the source view through the ButterKnife finder and casts it to the field's
 * type. unbind nulls the same four fields so the holder keeps no view references; bind must run
 * before those fields are read.
 */
package com.talnolin.adapter.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melviren.R;

public class DoctorAnswerListAdapter$DoctorAnswerViewHolder$$ViewBinder<T extends DoctorAnswerListAdapter.DoctorAnswerViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup is by id; the quoted field name only labels the finder's error if that id is
        // absent from the source.
        view = finder.findRequiredView(source, R.id.doctor_answer_item_icon, "field 'iconView'");
        target.iconView = finder.castView(view, R.id.doctor_answer_item_icon, "field 'iconView'");
        view = finder.findRequiredView(source, R.id.doctor_answer_item_name, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.doctor_answer_item_name, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.doctor_answer_item_content, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.doctor_answer_item_content, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.doctor_answer_item_date, "field 'dateView'");
        target.dateView = finder.castView(view, R.id.doctor_answer_item_date, "field 'dateView'");
    }

    @Override public void unbind(T target) {
        target.iconView = null;
        target.nameView = null;
        target.contentView = null;
        target.dateView = null;
    }
}
