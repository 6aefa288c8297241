/*
 * Plain data holder for an ad entry: a numeric id, an image path, an isexternal flag and a link,
 * all public fields filled directly, plus a toString for logging.
 */
package com.talnolin.vo;

public class ADObj {
    /**
     * id : 1
     * image : /files/adpicture-1-1506387420736.png
     * isexternal : 1
     * link : http://www.baidu.com
     */

    public int id;
    public String image;
    public int isexternal;
    public String link;

    @Override
    public String toString() {
        return "ADObj{" +
                "id=" + id +
                ", image='" + image + '\'' +
                ", isexternal=" + isexternal +
                ", link='" + link + '\'' +
                '}';
    }
}
