/*
 * One node type serves every level of the region tree: a province carries cityVos, a city carries
 * areaVos, and an area carries neither. A list that is absent from the data is left null. Equality
 * looks only at id and district.
 */
package com.talnolin.vo;

import java.util.List;

/**
 *   "id": 1,
 "district": "北京"  市级别的遍历下去没有cityVos
 *
 "id": 3,
 "district": "北京市",
 "cityVos"：[]  区级别的遍历下去没有 areaVos
 *
 *
 "id": 33,
 "district": "昌平区",
 "areaVos": [] 县级别的里面都不是对象了；

 */
public class CityLevelDownBean {

    /**
     * id : 1
     * district : 北京
     * cityVos : [{"id":3,"district":"北京市","areaVos":[{"id":33,"district":"昌平区"}]}]
     */

    public long id;
    public String district;
    public List<CityLevelDownBean> cityVos;
    public List<CityLevelDownBean> areaVos;


    public CityLevelDownBean() {
    }

    /**
     * Children lists are ignored, so two nodes with the same id and district compare equal even if
     * their nested lists differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CityLevelDownBean that = (CityLevelDownBean) o;

        if (id != that.id) return false;
        return district != null ? district.equals(that.district) : that.district == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does. For id 33 the high half
        // is 0, so result starts at 33 before district mixes in.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (district != null ? district.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CityLevelDownBean{" +
                "id=" + id +
                ", district='" + district + '\'' +
                ", cityVos=" + cityVos +
                ", areaVos=" + areaVos +
                '}';
    }
}
