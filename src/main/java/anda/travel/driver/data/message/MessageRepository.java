package anda.travel.driver.data.message;

import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.user.UserRepository;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The driver's system messages, as the socket service pushes them; newest first.
 */
@Singleton
public class MessageRepository {

    private final UserRepository mUserRepository;

    /**
     * Newest first; touched only under this object's lock, since every method reaching it is
     * synchronized.
     */
    private final List<AndaMessageEntity> mMessages = new ArrayList<>();

    private final PublishSubject<AndaMessageEntity> mPushed = PublishSubject.create();

    @Inject
    public MessageRepository(UserRepository userRepository) {
        this.mUserRepository = userRepository;
    }

    /**
     * Keeps a pushed message; one with the uuid of a kept one replaces it.
     */
    public synchronized void addMessage(AndaMessageEntity message) {
        // Removing any copy first keeps uuids unique, so a repeated push moves to the front.
        removeMessage(message.getUuid());
        mMessages.add(0, message);
        // Subscribers run here while the lock is held; late subscribers miss earlier pushes.
        mPushed.onNext(message);
    }

    /**
     * Each message as it is pushed from now on.
     */
    public Observable<AndaMessageEntity> pushedMessages() {
        return mPushed.asObservable();
    }

    private void removeMessage(String uuid) {
        // Backwards, so a removal never shifts entries still to visit.
        for (int i = mMessages.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(mMessages.get(i).getUuid(), uuid)) {
                mMessages.remove(i);
            }
        }
    }

    public synchronized Observable<List<AndaMessageEntity>> reqMessages() {
        // A copy, unchanged by later pushes or deletions.
        return Observable.just(new ArrayList<>(mMessages));
    }

    public synchronized Observable<String> deleteMessage(String uuid) {
        removeMessage(uuid);
        return Observable.just(uuid);
    }
}
