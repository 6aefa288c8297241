/*
 * Bundles an order with its pet and shop and parcels all three as nested Parcelables, so a single
 * extra carries the whole set. writeToParcel and the Parcel constructor use the same order: order,
 * then pet, then shop.
 */
package com.talnolin.vo.apis;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnolin.vo.Order;
import com.talnolin.vo.Pet;
import com.talnolin.vo.Shop;

/**
 * A booking order with its shop and pet, passed to OrderDetailActivity and OrderCommentActivity as
 * the "order" extra. pet may be null (orders without a pet).
 */
public class OrderData implements Parcelable {

    private Order order;
    private Pet pet;
    private Shop shop;

    @Override
    public String toString() {
        return "OrderData{" +
                "order=" + order +
                ", pet=" + pet +
                ", shop=" + shop +
                '}';
    }

    public Order getOrder() {
        return order;
    }

    public Pet getPet() {
        return pet;
    }

    public Shop getShop() {
        return shop;
    }

    public OrderData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records a class name before each object and a null marker for a null
        // field, which lets a missing pet pass through the parcel.
        dest.writeParcelable(order, flags);
        dest.writeParcelable(pet, flags);
        dest.writeParcelable(shop, flags);
    }

    protected OrderData(Parcel in) {
        // Each read passes the class loader of the expected type so the platform can find Order,
        // Pet and Shop when rebuilding. The casts depend on the write order above.
        order = (Order) in.readParcelable(Order.class.getClassLoader());
        pet = (Pet) in.readParcelable(Pet.class.getClassLoader());
        shop = (Shop) in.readParcelable(Shop.class.getClassLoader());
    }

    public static final Creator<OrderData> CREATOR = new Creator<OrderData>() {
        @Override
        public OrderData createFromParcel(Parcel source) {
            return new OrderData(source);
        }

        @Override
        public OrderData[] newArray(int size) {
            return new OrderData[size];
        }
    };
}
