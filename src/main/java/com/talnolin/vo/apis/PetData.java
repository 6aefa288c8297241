/*
 * Wraps a single Pet behind a getter and setter, and its toString delegates to the pet's toString.
 */
package com.talnolin.vo.apis;

import com.talnolin.vo.Pet;

public class PetData {
    private Pet pet;

    @Override
    public String toString() {
        return "PetData{" +
                "pet=" + pet +
                '}';
    }

    public Pet getPet() {
        return pet;
    }

    public void setPet(Pet pet) {
        this.pet = pet;
    }
}
