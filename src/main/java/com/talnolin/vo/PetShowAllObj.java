/*
 * Groups a show post, an index post, a list of posts, a comment and an int addcredit into one
 * plain holder. It is not Parcelable, and its toString prints the four object fields through their
 * own toString.
 */
package com.talnolin.vo;

import java.util.ArrayList;

public class PetShowAllObj {
    public PetShowObj showVo;
    public PetShowObj showIndexVo;
    public ArrayList<PetShowObj> showIndexVos;
    public PetShowCommentObj showCommentsVo;
    public int  addcredit;

    @Override
    public String toString() {
        return "PetShowAllObj{" +
                "showVo=" + showVo +
                ", showIndexVo=" + showIndexVo +
                ", showIndexVos=" + showIndexVos +
                ", showCommentsVo=" + showCommentsVo +
                '}';
    }
}
