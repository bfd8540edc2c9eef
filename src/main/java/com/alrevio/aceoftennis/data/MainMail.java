/*
 * Keeps one shared mailbox, a MailSet, behind a lazily created singleton. add gives each unit a
 * fresh MailID before storing it. Mail can be removed by index, by ID, by type or all at once.
 * recv and recvAll credit a mail's present type and count through AssetHandler.calAsset without
 * removing the mail. getSize, save and load write a file-type byte and include the MailSet payload
 * only for types 1 and 2.
 */
package com.alrevio.aceoftennis.data;

import com.solmerex.base.ByteQueue;
import com.alrevio.aceoftennis.data.mail.MailID;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;

import data.mail.MailSet;
import data.mail.MailUnit;

public class MainMail {
    private final String LOG_TAG = "MainMail";

    private static MainMail instatance = null;

    private MailSet mMail;

    private MainMail() {
        mMail = new MailSet();
    }

    private void release() {
        if (mMail != null) {
            mMail.release();
            mMail = null;
        }
    }

    public static MainMail getInstance() {
        if (instatance == null)
            instatance = new MainMail();

        return instatance;
    }

    public void destroy() {
        release();
        instatance = null;
    }

    public MailSet getMailSet() {
        return mMail;
    }

    /**
     * The unit's own ID is overwritten with a new one from MailID.makeID, so IDs set by callers
     * are not kept.
     */
    public void add(MailUnit unit) {
        if (mMail != null) {
            int id = MailID.makeID();
            unit.setID(id);
            mMail.addMail(unit);
        }
    }

    public void remove(int index) {
        if (mMail != null) {
            mMail.remove(index);
        }
    }

    /**
     * Removes only the first unit whose ID matches, then stops at once, since removal shifts the
     * later indexes.
     */
    public void removeByID(int id) {
        if (mMail != null) {
            int cur_count = mMail.getCount();
            for (int i = 0; i < cur_count; ++i) {
                MailUnit unit = mMail.getUnitByIndex(i);
                if (unit.isEqual(id)) {
                    mMail.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Walks from the last index down so each removal leaves the indexes still to visit unchanged.
     */
    public void removeAll() {
        if (mMail != null) {
            int cur_count = mMail.getCount();
            for (int i = cur_count - 1; i >= 0; --i) {
                mMail.remove(i);
            }
        }
    }

    public int getCount() {
        return mMail != null ? mMail.getCount() : 0;
    }

    public int getCountByType(byte type) {
        int count = 0;
        if (mMail != null) {
            int cur_count = mMail.getCount();

            for (int i = 0; i < cur_count; ++i) {
                MailUnit unit = mMail.getUnitByIndex(i);
                if (unit != null) {
                    if (unit.getPresentType() == type) {
                        ++count;
                    }
                }
            }
        }
        return count;
    }

    public void testMail() {
    }

    /**
     * Credits the mail's reward but leaves the mail in the set. Returns false when no unit has
     * that ID or no AssetHandler is available.
     */
    public boolean recv(int id) {
        boolean seccess = false;

        if (mMail != null) {
            AssetHandler hander = AssetHandler.getInstance();
            if (hander != null) {
                MailUnit unit = mMail.getUnitByID(id);
                if (unit != null) {
                    hander.calAsset(unit.getPresentType(), unit.getPresentCount());
                    seccess = true;
                }
            }
        }

        return seccess;
    }

    /**
     * Credits every mail except ticket types as judged by PriceDefine.isTicketType. No mail is
     * removed.
     */
    public void recvAll() {
        if (mMail != null) {
            AssetHandler hander = AssetHandler.getInstance();

            int cur_count = mMail.getCount();
            for (int i = 0; i < cur_count; ++i) {
                MailUnit unit = mMail.getUnitByIndex(i);
                if (unit != null) {
                    if (!PriceDefine.isTicketType(unit.getPresentType()))
                        hander.calAsset(unit.getPresentType(), unit.getPresentCount());
                }
            }
        }
    }

    /**
     * Removes the first mail of the given type without crediting its reward, and returns whether
     * one was found.
     */
    public boolean recvByType(byte type) {
        boolean success = false;

        if (mMail != null) {
            int cur_count = mMail.getCount();

            for (int i = 0; i < cur_count; ++i) {
                MailUnit unit = mMail.getUnitByIndex(i);
                if (unit != null) {
                    if (unit.getPresentType() == type) {
                        mMail.remove(i);
                        success = true;
                        break;
                    }
                }
            }
        }

        return success;
    }

    public int getSize(byte file_type) {
        int size = 0;

        size += Byte.BYTES;

        if (file_type == 1 || file_type == 2) {
            if (mMail != null)
                size += mMail.getSize(file_type);
        }

        return size;
    }

    public void save(ByteQueue queue, byte file_type) {
        if (queue != null) {
            queue.Add(file_type);

            if (file_type == 1 || file_type == 2) {
                if (mMail != null)
                    mMail.save(queue, file_type);
            }
        }
    }

    /**
     * Rebuilds the MailSet if release cleared it. Other file types consume only the type byte.
     */
    public void load(ByteQueue queue) {
        if (queue != null) {
            byte file_type = queue.GetByte();

            if (file_type == 1 || file_type == 2) {
                if (mMail == null)
                    mMail = new MailSet();

                if (mMail != null)
                    mMail.load(queue, file_type);
            }
        }
    }
}
