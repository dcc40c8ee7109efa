/*
 * Checks the user and region DAOs on a Robolectric SQLite database. A friend saved twice under one
 * id stays one row with the later name and can then be deleted. Regions fetched by parent id come
 * back in name order. Every test runs with an activity registered in AppManager.
 */
package cn.lorvitro.library.dao;

import android.app.Activity;

import cn.lorvitro.base_demo.bean.Region;
import cn.lorvitro.base_demo.bean.User;
import cn.lorvitro.library.app.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local users and regions on greenDAO and SQLite. */
@RunWith(RobolectricTestRunner.class)
public class LocalDaoTest {

    @Before
    public void openWithAnActivity() {
        AppManager.getAppManager().addActivity(Robolectric.setupActivity(Activity.class));
    }

    /** As FriendListActivity saves a friend on each load: a known id is updated, an unknown one added. */
    private void saveFriend(CustomUserDao dao, long id, String name) {
        User user = new User();
        user.setUser_id(id);
        user.setUser_name(name);
        if (dao.hasKey(id)) {
            dao.updateUser(user);
        } else {
            dao.addData(user);
        }
    }

    @Test
    public void aFriendLoadedTwiceIsOneUserFoundByItsId() {
        CustomUserDao dao = CustomUserDao.getInstance();
        // The count is compared relatively because the database may already hold rows from other
        // tests; only the net gain of one matters.
        long count = dao.getTotalCount();
        saveFriend(dao, 4201, "Ann");
        saveFriend(dao, 4201, "Anna");
        assertEquals(count + 1, dao.getTotalCount());
        // The second save took the updateUser branch because hasKey was then true, so the stored
        // name is the later one.
        assertEquals("Anna", dao.getDataById(4201).getUser_name());
        dao.deleteData(4201);
        assertFalse(dao.hasKey(4201));
        assertNull(dao.getDataById(4201));
    }

    @Test
    public void regionsOfOneParentComeSortedByName() {
        CustomRegionDao dao = CustomRegionDao.getInstance();
        dao.addData(new Region(9011L, 901L, "b"));
        dao.addData(new Region(9012L, 901L, "a"));
        // A region under another parent, which getAllDataById(901) must leave out; the 901 rows go
        // in as "b" before "a", so the sorted order has to come from the query.
        dao.addData(new Region(9021L, 902L, "c"));
        List<Region> children = dao.getAllDataById(901);
        assertEquals(2, children.size());
        assertEquals("a", children.get(0).getName());
        assertEquals("b", children.get(1).getName());
        assertTrue(dao.hasKey(9021));
    }
}
