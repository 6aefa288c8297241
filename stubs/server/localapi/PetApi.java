// Local stand-in for the app's backend: my pets' files, breeds and food brands.
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The users' pets. A pet goes out as the JSON object of the app's Pet class: in the "pets" list of
 * the profile answer (UserData), and as "pet" of the app/pet/add answer (PetData). Pet type is
 * 0 dog, 1 cat and sex 0 male, 1 female (as the pet form sends them); the breed and food-brand
 * lists are asked for with type 1 dog, 2 cat. Breeds and brands come from seed-pets.json.
 */
public class PetApi implements ApiGroup {

    /** A pet as the server keeps it (the form's values). */
    static class PetRecord {
        int uid;
        int pid;
        String peticon = "";
        String petname;
        int pettype;
        int petsex;
        String petvariety = "";
        String petbirthday = "";
        int petvaccine;
        String petvaccinetime = "";
        int petprophylactic;
        int petrepellent;
        int petmedical;
        String petmedicalname = "";
        String petweight = "";
        String commonfood = "";
    }

    /** A 1x1 PNG, the picture of a pet given by addPet. */
    private static final String PLAIN_PICTURE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4sSABAAP8Aclfu/0gAAAAAElFTkSuQmCC";

    private static final Map<Integer, PetRecord> sPets = new LinkedHashMap<Integer, PetRecord>();
    private static int sNextPid = 1;

    @Override
    public void register(LocalApiServer server) {
        server.route("app/pet/add", PetApi::save);        // PET_Add (raw FinalHttp multipart from PetFilingActivity)
        server.route("pet/delete", PetApi::delete);       // PET_DEL
        server.route("app/pettype", PetApi::varieties);   // GET_VarietiesPet
        server.route("app/petfood", PetApi::foods);       // GET_VarietiesPetFood
        UserApi.addProfilePart((user, data) -> data.put("pets", petsOf(user.uid)));
    }

    /**
     * Gives the user a pet (for tests of other groups): type 0 dog, 1 cat, as the app sends it.
     * The pet has a plain picture, the first breed of its kind, a birthday two years back and no
     * food brand.
     * Returns the pet's pid.
     */
    public static String addPet(int uid, String name, int type) {
        synchronized (Store.class) {
            PetRecord pet = new PetRecord();
            pet.uid = uid;
            pet.pid = sNextPid++;
            pet.petname = name;
            pet.pettype = type;
            pet.peticon = Store.putFile(LocalApiServer.start(), "pet.png", "image/png",
                    Base64.getDecoder().decode(PLAIN_PICTURE)).url;
            JsonObject breed = Store.seedArray("petVarieties").size() == 0 ? null : firstBreed(type == 0 ? 1 : 2);
            pet.petvariety = breed == null ? "" : breed.get("id").getAsString();
            pet.petbirthday = LocalDate.now().minusYears(2).toString();
            pet.petvaccine = 1;
            pet.petmedicalname = "没有";
            pet.petweight = "5";
            sPets.put(pet.pid, pet);
            return String.valueOf(pet.pid);
        }
    }

    /** The pets of the user as the app's Pet objects, in the order they were added. */
    public static List<Map<String, Object>> petsOf(int uid) {
        synchronized (Store.class) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (PetRecord pet : sPets.values()) {
                if (pet.uid == uid) {
                    list.add(petJson(pet));
                }
            }
            return list;
        }
    }

    /** The pet of that pid as the app's Pet object, or null. */
    static Map<String, Object> petJson(String pid) {
        PetRecord pet = pet(pid);
        return pet == null ? null : petJson(pet);
    }

    static PetRecord pet(String pid) {
        try {
            return pid == null ? null : sPets.get(Integer.valueOf(pid.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Map<String, Object> petJson(PetRecord pet) {
        String variety = nameOf("petVarieties", pet.petvariety);
        StringBuilder food = new StringBuilder();
        for (String id : pet.commonfood.split(",")) {
            String name = nameOf("petFoods", id);
            if (name != null) {
                food.append(food.length() > 0 ? "、" : "").append(name);
            }
        }
        Period age = age(pet.petbirthday);
        String ageText = age.getYears() > 0 ? age.getYears() + "岁" : Math.max(1, age.getMonths()) + "个月";
        String desc = pet.petname + " " + (pet.pettype == 0 ? "狗" : "猫") + " " + (variety == null ? "" : variety + " ")
                + (pet.petsex == 0 ? "公" : "母") + " " + ageText;
        return obj("uid", String.valueOf(pet.uid),
                "pid", String.valueOf(pet.pid),
                "peticon", pet.peticon,
                "petname", pet.petname,
                "pettype", pet.pettype,
                "petsex", pet.petsex,
                "petvariety", pet.petvariety,
                "petbirthday", pet.petbirthday,
                "petvaccine", pet.petvaccine,
                "petvaccinetime", pet.petvaccinetime,
                "petprophylactic", pet.petprophylactic,
                "petrepellent", pet.petrepellent,
                "petmedical", pet.petmedical,
                "age", age.getYears(),
                "petmedicalname", pet.petmedicalname,
                "petweight", pet.petweight,
                "petdesc", desc,
                "commonfood", pet.commonfood,
                "food", food.toString(),
                "variety", variety == null ? "" : variety,
                "isexistmedicalrecord", RecordApi.hasRecords(pet.pid) ? 1 : 0);
    }

    /** Time from the birthday (yyyy-MM-dd) to today; zero when the date does not parse. */
    static Period age(String birthday) {
        try {
            Period age = Period.between(LocalDate.parse(birthday), LocalDate.now());
            return age.isNegative() ? Period.ZERO : age;
        } catch (DateTimeParseException e) {
            return Period.ZERO;
        }
    }

    private static JsonObject firstBreed(int type) {
        for (JsonElement e : Store.seedArray("petVarieties")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name of the seed item (breed or brand) of that id, or null. */
    static String nameOf(String seedKey, String id) {
        for (JsonElement e : Store.seedArray(seedKey)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("id").getAsString().equals(id == null ? null : id.trim())) {
                return item.get("name").getAsString();
            }
        }
        return null;
    }

    /**
     * app/pet/add?token,@peticon,petname,pettype,petsex,petvariety,petbirthday,petvaccine,
     * @petvaccinetime,petprophylactic,petrepellent,petmedical,@petmedicalname,petweight,@pid,petfood
     * — a new pet, or the user's pet of that pid changed (the picture only when one is sent).
     */
    static Reply save(Req req) {
        Account me = req.requireUser();
        PetRecord pet;
        if (req.param("pid") != null) {
            pet = pet(req.param("pid"));
            if (pet == null || pet.uid != me.uid) {
                return Reply.fail(Reply.UNLOGIN, "未找到该宠物");
            }
        } else {
            pet = new PetRecord();
        }
        String petname = req.require("petname");
        int pettype = req.intParam("pettype", -1);
        int petsex = req.intParam("petsex", -1);
        String petvariety = req.require("petvariety");
        String petbirthday = req.require("petbirthday");
        int petvaccine = req.intParam("petvaccine", -1);
        int petprophylactic = req.intParam("petprophylactic", -1);
        int petrepellent = req.intParam("petrepellent", -1);
        int petmedical = req.intParam("petmedical", -1);
        String petweight = req.require("petweight");
        String petfood = req.require("petfood");
        if (pettype < 0 || petsex < 0 || petvaccine < 0 || petprophylactic < 0 || petrepellent < 0 || petmedical < 0) {
            return Reply.fail(Reply.FIELD_EMPTY, pettype < 0 ? "pettype" : petsex < 0 ? "petsex" : petvaccine < 0 ? "petvaccine"
                    : petprophylactic < 0 ? "petprophylactic" : petrepellent < 0 ? "petrepellent" : "petmedical");
        }
        if (nameOf("petVarieties", petvariety) == null) {
            return Reply.fail(Reply.FIELD_INCORRECT, "petvariety");
        }
        for (String id : petfood.split(",")) {
            if (nameOf("petFoods", id) == null) {
                return Reply.fail(Reply.FIELD_INCORRECT, "petfood");
            }
        }
        StoredFile icon = req.file("peticon");
        if (icon != null) {
            pet.peticon = icon.url;
        }
        pet.petname = petname;
        pet.pettype = pettype;
        pet.petsex = petsex;
        pet.petvariety = petvariety.trim();
        pet.petbirthday = petbirthday;
        pet.petvaccine = petvaccine;
        pet.petvaccinetime = req.param("petvaccinetime") == null ? "" : req.param("petvaccinetime");
        pet.petprophylactic = petprophylactic;
        pet.petrepellent = petrepellent;
        pet.petmedical = petmedical;
        pet.petmedicalname = req.param("petmedicalname") == null ? "" : req.param("petmedicalname");
        pet.petweight = petweight;
        pet.commonfood = petfood;
        if (pet.pid == 0) {
            pet.uid = me.uid;
            pet.pid = sNextPid++;
            sPets.put(pet.pid, pet);
        }
        return Reply.ok(obj("pet", petJson(pet)));
    }

    /** pet/delete?token,pid — code 1 when the user has no pet of that pid. */
    static Reply delete(Req req) {
        Account me = req.requireUser();
        PetRecord pet = pet(req.require("pid"));
        if (pet == null || pet.uid != me.uid) {
            return Reply.fail(Reply.UNLOGIN, "未找到该宠物");
        }
        sPets.remove(pet.pid);
        return Reply.ok(obj());
    }

    /** app/pettype?type — the breeds of dogs (1) or cats (2). */
    static Reply varieties(Req req) {
        return Reply.ok(obj("pettypes", ofType("petVarieties", req.intParam("type", 1))));
    }

    /** app/petfood?type — the food brands for dogs (1) or cats (2). */
    static Reply foods(Req req) {
        return Reply.ok(obj("petfoodtypes", ofType("petFoods", req.intParam("type", 1))));
    }

    private static List<Map<String, Object>> ofType(String seedKey, int type) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (JsonElement e : Store.seedArray(seedKey)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("type").getAsInt() == type) {
                list.add(obj("id", item.get("id").getAsString(),
                        "name", item.get("name").getAsString(),
                        "image", item.has("image") ? item.get("image").getAsString() : ""));
            }
        }
        return list;
    }
}
