/*
 * Holds shared string constants, among them key names for remembering the last chosen cat and dog
 * breed and cached cat and dog food brand IDs.
 */
package com.talnolin.hardcore;

public class Constants {
    public static final String AES_KEY = "YOUR_AES_KEY";
    public static final String PIC_QUALITY = "quality";

    /**猫狗界面选择记录*/
    public static final String PET_VARIETY_CAT = "pet_variety_cat"; //猫品种记录
    public static final String PET_VARIETY_DOG = "pet_variety_dog"; //狗品种记录
    public static final String PET_FOOD_BRAND_CAT = "pet_food_brand_cat";//缓存猫粮品牌ID
    public static final String PET_FOOD_BRAND_DOG = "pet_food_brand_dog";//缓存狗粮品牌ID
}
