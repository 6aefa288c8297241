// Local stand-in for the app's backend: G14 (my pets' files, breeds and food brands).
package localapi;

import static localapi.Reply.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The users' pets. Each pet is kept as the JSON object of the app's Pet class and goes into the
 * "pets" list of the profile answer (UserData).
 */
public class PetApi implements ApiGroup {

    private static final Map<Integer, Map<String, Object>> sPets = new LinkedHashMap<Integer, Map<String, Object>>();
    private static int sNextPid = 1;

    @Override
    public void register(LocalApiServer server) {
        UserApi.addProfilePart((user, data) -> data.put("pets", petsOf(user.uid)));
    }

    /**
     * Gives the user a pet (for tests of other groups): type 1 dog, 2 cat. Returns the pet's pid.
     */
    public static String addPet(int uid, String name, int type) {
        synchronized (Store.class) {
            Map<String, Object> pet = obj("uid", String.valueOf(uid),
                    "pid", String.valueOf(sNextPid++),
                    "peticon", "",
                    "petname", name,
                    "pettype", type,
                    "petsex", 1,
                    "petvariety", "",
                    "petbirthday", "2020-01-01",
                    "petvaccine", 0,
                    "petvaccinetime", "",
                    "petprophylactic", 0,
                    "petrepellent", 0,
                    "petmedical", 0,
                    "petmedicalname", "",
                    "petweight", "5",
                    "food", "");
            sPets.put(Integer.valueOf((String) pet.get("pid")), pet);
            return (String) pet.get("pid");
        }
    }

    /** The pets of the user, in the order they were added. */
    public static List<Map<String, Object>> petsOf(int uid) {
        synchronized (Store.class) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> pet : sPets.values()) {
                if (String.valueOf(uid).equals(pet.get("uid"))) {
                    list.add(pet);
                }
            }
            return list;
        }
    }
}
