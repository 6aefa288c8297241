/*
 * Holds a single SortModel in one public field and has no behavior.
 */
package com.talnolin.vo;

import com.sortlistview.SortModel;

/**
 * 宠物食物和品种
 */
public class PetFoodAndVariety {
    public SortModel petfoodtypes; //  宠物食物

}
