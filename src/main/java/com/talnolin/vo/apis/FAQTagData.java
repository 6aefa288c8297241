/*
 * Holds a list of ad objects and a list of FAQ tags. The ad list is a public field, while the tags
 * are private behind a getter and setter.
 */
package com.talnolin.vo.apis;

import com.talnolin.vo.ADObj;
import com.talnolin.vo.FAQTag;

import java.util.List;

public class FAQTagData {

    /**
     * Public and set directly, unlike tags; toString prints it after tags.
     */
    public List<ADObj> adVos;
    private List<FAQTag> tags;

    public List<FAQTag> getTags() {
        return tags;
    }

    public void setTags(List<FAQTag> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "FAQTagData{" +
                "tags=" + tags +
                ", adVos=" + adVos +
                '}';
    }
}
