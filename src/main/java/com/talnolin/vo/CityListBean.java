/*
 * Top-level container for the region list: districtVos holds CityLevelDownBean nodes, the same
 * self-nesting type used for every level. The nested static classes describe the same three levels
 * as separate fixed types, province to city to area, and each prints its children in toString.
 */
package com.talnolin.vo;

import java.util.List;

/**
 * 第一层：
 *
 "districtVos": [
 {
 "id": 1,
 "district": "北京",----省
 ....
 ]

 第二层：
 "id": 1,
 "district": "北京",
 "cityVos": [ ---这层里面是市级
 {
 "id": 3,
 "district": "北京市",

 第三层 ：
 "cityVos": [   ----这层里面是区级别
 {
 "id": 3,
 "district": "北京市",
 "areaVos": [   --此层清单为：市级别同城和区级别同城
 {
 "id": 33,
 "district": "昌平区"

 *
 */
public class CityListBean {

    /**
     * Each element is a province-level node whose cityVos hold cities, whose areaVos in turn hold
     * areas.
     */
    public List<CityLevelDownBean> districtVos;

    @Override
    public String toString() {
        return "CityListBean{" +
                "districtVos=" + districtVos +
                '}';
    }

    /**
     * Province level of the fixed-type tree; cityVos holds CityVosBean entries.
     */
    public static class DistrictVosBean {
        /**
         * id : 1
         * district : 北京
         * cityVos : [{"id":3,"district":"北京市","areaVos":[{"id":33,"district":"昌平区"}]}]
         */

        public long id;
        public String district;
        public List<CityVosBean> cityVos;

        @Override
        public String toString() {
            return "DistrictVosBean{" +
                    "id=" + id +
                    ", district='" + district + '\'' +
                    ", cityVos=" + cityVos +
                    '}';
        }

        /**
         * City level; areaVos holds AreaVosBean leaves.
         */
        public static class CityVosBean {
            /**
             * id : 3
             * district : 北京市
             * areaVos : [{"id":33,"district":"昌平区"}]
             */

            public long id;
            public String district;
            public List<AreaVosBean> areaVos;

            @Override
            public String toString() {
                return "CityVosBean{" +
                        "id=" + id +
                        ", district='" + district + '\'' +
                        ", areaVos=" + areaVos +
                        '}';
            }

            /**
             * Leaf area entry with no children; its id is an int, while the levels above use long.
             */
            public static class AreaVosBean {
                /**
                 * id : 33
                 * district : 昌平区
                 */

                public int id;
                public String district;

                @Override
                public String toString() {
                    return "AreaVosBean{" +
                            "id=" + id +
                            ", district='" + district + '\'' +
                            '}';
                }
            }

        }
    }
}
