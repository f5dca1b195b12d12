/*
 * Tests the Room database that DbUtil opens, the same way the app opens it, by storing and reading
 * play history, video and paper downloads and search history through the DAOs. Each test first
 * calls newUser, which initialises the shared database and returns a user id no other test uses,
 * so rows left by earlier tests never match its per-user queries. Search history takes no user id,
 * so its test empties the table first. The assertions also check values the entities derive, such
 * as play scale, download progress and total time read from a duration string, and the
 * newest-first order of the history queries.
 */
package com.jalromex.library_db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalromex.library_db.dao.PaperDownloadDao;
import com.jalromex.library_db.dao.SearchHistoryDao;
import com.jalromex.library_db.dao.VideoDownloadDao;
import com.jalromex.library_db.dao.VideoPlayHistoryDao;
import com.jalromex.library_db.entity.PaperDownloadEntity;
import com.jalromex.library_db.entity.SearchHistoryEntity;
import com.jalromex.library_db.entity.VideoDownloadEntity;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The local database as the app opens it (DbUtil.init, as MyApp does) and the stores and queries the
 * screens run through the Room DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDaoTest {

    /** DbUtil keeps one database for the whole run, so every test works with users of its own. */
    private static int user = 1000;

    /**
     * Initialises DbUtil before the test's first DAO access, then steps the static counter by 10:
     * the first test gets 1010 and the next 1020. The gap of 10 lets a test also write rows as uid
     * + 1 without reaching the id a later test will get.
     */
    private static int newUser() {
        DbUtil.getInstance().init(RuntimeEnvironment.getApplication(), "yixiandroid");
        user += 10;
        return user;
    }

    /**
     * Fills the remaining constructor arguments with 1 and zeros and titles the row "t" plus the
     * video id. setTime stores play and total time, and getPlayScale is derived from them.
     */
    private static VideoPlayHistoryEntity history(int uid, int type, int videoId, int childId, long play, long total) {
        VideoPlayHistoryEntity e = new VideoPlayHistoryEntity(uid, type, videoId, childId, 1, 0, 0, 0, 0);
        e.setTitle("t" + videoId);
        e.setTime(play, total);
        return e;
    }

    @Test
    public void playHistoryIsStoredAndFoundPerVideoAndChild() {
        int uid = newUser();
        VideoPlayHistoryDao dao = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao();
        // The three-argument lookup misses before anything is stored. It is used again at the end
        // to prove that both rows are gone.
        assertNull(DbUtil.getVideoPlayHisItem(uid, 4, 10));

        // The same video is stored twice, once with child 0 for the main video and once with child
        // 2, so the two rows have different keys.
        dao.insert(history(uid, 4, 10, 0, 30_000, 120_000));
        dao.insert(history(uid, 4, 10, 2, 5_000, 60_000));

        VideoPlayHistoryEntity main = DbUtil.getVideoPlayHisItem(uid, 4, 10, 0);
        assertNotNull(main);
        assertEquals(30_000, main.getPlayTime());
        assertEquals(120_000, main.getTotalTime());
        // 30 000 of 120 000 ms played is a quarter, so the scale reads 25.
        assertEquals(25, main.getPlayScale());
        assertEquals("t10", main.getTitle());
        assertEquals(5_000, DbUtil.getVideoPlayHisItem(uid, 4, 10, 2).getPlayTime());
        // The same video and child looked up for another user must miss, so lookups are filtered
        // by user.
        assertNull(DbUtil.getVideoPlayHisItem(uid + 1, 4, 10, 0));

        // deleteCommItem removes only the row without a child; deleteChildItem the child row
        dao.deleteCommItem(uid, 4, 10);
        assertNull(DbUtil.getVideoPlayHisItem(uid, 4, 10, 0));
        assertNotNull(DbUtil.getVideoPlayHisItem(uid, 4, 10, 2));
        dao.deleteChildItem(uid, 4, 10, 2);
        // Only returns null here because both the main row and the child row have now been
        // deleted.
        assertNull(DbUtil.getVideoPlayHisItem(uid, 4, 10));
    }

    @Test
    public void playHistoryListIsNewestFirstAndDeleteAllIsPerUser() {
        int uid = newUser();
        VideoPlayHistoryDao dao = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao();
        // Insert times are set explicitly (100, then 200), so the order does not depend on the
        // clock. The older row is inserted first, so newest-first order cannot be mistaken for
        // insertion order.
        VideoPlayHistoryEntity older = history(uid, 1, 1, 0, 1, 2);
        older.setInsertTime(100);
        VideoPlayHistoryEntity newer = history(uid, 1, 2, 0, 1, 2);
        newer.setInsertTime(200);
        dao.insert(older);
        dao.insert(newer);
        // A row for another user checks that both selectAllHis and deleteAll filter by uid.
        dao.insert(history(uid + 1, 1, 3, 0, 1, 2));

        List<VideoPlayHistoryEntity> list = dao.selectAllHis(uid);
        assertEquals(2, list.size());
        assertEquals(2, list.get(0).getVideoId());
        assertEquals(1, list.get(1).getVideoId());

        dao.deleteAll(uid);
        assertTrue(dao.selectAllHis(uid).isEmpty());
        assertEquals(1, dao.selectAllHis(uid + 1).size());
    }

    @Test
    public void downloadsKeepProgressAndUnfinishedListSkipsCompleted() {
        int uid = newUser();
        VideoDownloadDao dao = DbUtil.getInstance().getAppDataBase().videoDownloadDao();
        VideoDownloadEntity hd = new VideoDownloadEntity(uid, 4, 7, "c.jpg", "01:02:03", "talk", 2, "http://v/7-2.mp4", 1);
        VideoDownloadEntity sd = new VideoDownloadEntity(uid, 4, 8, "c.jpg", "10:00", "talk2", 3, "http://v/8-3.mp4", 0);
        // insert returns the new row id, which is written back onto the entity so that the later
        // update(hd) matches the stored row.
        hd.setId(dao.insert(hd));
        sd.setId(dao.insert(sd));
        assertTrue(hd.getId() > 0);

        // Status 3 with the current size equal to the total size: the stored row then reports
        // progress 100 (50 of 50).
        hd.setStatus(3);
        hd.setCurrentSize(50f);
        hd.setTotalSize(50f);
        // The local path is built from the entity's UUID, and the next lines check that both the
        // UUID and the path survive the round trip.
        hd.setVideoLocal("/data/video/" + hd.getUUID() + ".mp4");
        dao.update(hd);

        List<VideoDownloadEntity> stored = dao.selectItem(uid, 4, 7);
        assertEquals(1, stored.size());
        VideoDownloadEntity got = stored.get(0);
        assertEquals(hd.getUUID(), got.getUUID());
        assertEquals(3, got.getStatus());
        assertEquals(100, got.getProgress());
        assertEquals(hd.getVideoLocal(), got.getVideoLocal());
        // "01:02:03" is read as hours, minutes and seconds: 3600 + 120 + 3 = 3723 s, stored as 3
        // 723 000 ms.
        assertEquals((3600 + 120 + 3) * 1000L, got.getTotalTime());
        assertEquals(1, got.getMemberType());

        // selectAllDownload leaves out hd, which now has status 3, and returns only sd. selectAll
        // still returns both rows.
        List<VideoDownloadEntity> unfinished = dao.selectAllDownload(uid);
        assertEquals(1, unfinished.size());
        assertEquals(8, unfinished.get(0).getVideoId());
        assertEquals(2, dao.selectAll(uid).size());

        dao.deleteItem(uid, 4, 8);
        assertEquals(1, dao.selectAll(uid).size());
    }

    @Test
    public void papersAreStoredAndDeletedById() {
        int uid = newUser();
        PaperDownloadDao dao = DbUtil.getInstance().getAppDataBase().paperDownloadDao();
        PaperDownloadEntity paper = new PaperDownloadEntity(uid, 4, 9, "paper", "http://p/9.pdf");
        paper.setFileType("pdf");
        // The returned row id is what deleteById takes later.
        long id = dao.insert(paper);

        List<PaperDownloadEntity> items = dao.selectItem(uid, 4, 9);
        assertEquals(1, items.size());
        assertEquals("http://p/9.pdf", items.get(0).getPaperUrl());
        assertEquals("pdf", items.get(0).getFileType());
        assertEquals(paper.getUUID(), items.get(0).getUUID());

        dao.deleteById(id);
        assertTrue(dao.selectAll(uid).isEmpty());
    }

    @Test
    public void searchHistoryShowsTheTenNewest() throws Exception {
        newUser();
        SearchHistoryDao dao = DbUtil.getInstance().getAppDataBase().searchHistoryDao();
        // Search history is not kept per user, so rows from any earlier run would shift the list
        // and its counts.
        dao.deleteAll();
        for (int i = 0; i < 12; i++) {
            SearchHistoryEntity e = new SearchHistoryEntity("k" + i);
            // Insert times run from 1000 to 1011, so k11 is the newest entry and k0 the oldest.
            e.setInsertTime(1000 + i);
            dao.insert(e);
        }
        List<SearchHistoryEntity> last = dao.selectHisLast10();
        assertEquals(10, last.size());
        // Newest first, so the ten rows run from k11 down to k2. k0 and k1 fall off this query but
        // still appear in selectHis.
        assertEquals("k11", last.get(0).getName());
        assertEquals("k2", last.get(9).getName());
        assertEquals(12, dao.selectHis().size());

        dao.deleteById(last.get(0).getId());
        // Once k11 is deleted by id, the full list must start with some other entry.
        assertFalse(dao.selectHis().get(0).getName().equals("k11"));
        dao.deleteAll();
        assertTrue(dao.selectHis().isEmpty());
    }
}
