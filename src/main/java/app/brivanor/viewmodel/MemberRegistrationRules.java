/*
 * Static, stateless predicates for member zone decisions. One group reads a
 * RegistrationSettingMember, returns false whenever it or its entity is null or registration is
 * disabled, and otherwise tests the opt-in and required-profile flags or profile values. Another
 * group compares a member status string with a threshold chosen from app content-type settings,
 * and several methods reuse that one check. isTierLevelMatchingCard compares a tier with the
 * lowest card level.
 */
package app.brivanor.viewmodel;

import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.CrmShopMemberCardData;
import com.torlanix.data.model.brivanor.MemberCardInfo;
import com.torlanix.data.model.brivanor.Profile;
import com.torlanix.data.model.brivanor.RegistrationSettingEntity;
import com.torlanix.data.model.brivanor.RegistrationSettingMember;

import com.torlanix.brivanor.MemberStatus;

import config.AppConfig;

import contenttype.ContentTypeName;

import java.util.TimeZone;

import date.DateUtils;

public class MemberRegistrationRules {

    /**
     * Example: columns [A using, value "x"], [B using, value ""], [C not using, value null] return
     * true because of B; without B the result is false. Null columns are skipped and a missing
     * column list means false.
     */
    public static boolean hasUnfilledRequiredProfile(
            RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationSettingEnabled(registrationSettingMember)
                || registrationSettingMember.getRegistrationSettingEntity() == null) {
            return false;
        }

        RegistrationSettingEntity registrationSettingEntity =
                registrationSettingMember.getRegistrationSettingEntity();
        if (registrationSettingEntity.getRequiredProfile() == null
                || registrationSettingEntity.getRequiredProfile().getColumnList() == null) {
            return false;
        }

        for (Profile profile : registrationSettingEntity.getRequiredProfile().getColumnList()) {
            if (profile == null) {
                continue;
            }

            // Only null or the exact empty string counts as unfilled; a value of spaces passes as
            // filled.
            if (profile.isUsing() && (profile.getValue() == null || profile.getValue()
                    .equals(""))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOptInDefaultChecked(
            RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationSettingEnabled(registrationSettingMember)
                || registrationSettingMember.getRegistrationSettingEntity() == null) {
            return false;
        }
        // getOptIn is dereferenced unchecked, so an enabled setting must carry an opt-in object or
        // this throws NullPointerException.
        return registrationSettingMember.getRegistrationSettingEntity().getOptIn().getDefault();
    }

    /**
     * Precondition: crmMemberTier and its EndDateTime are non-null. The end date is formatted in
     * the zone "GMT" plus the tier's timezone text, so the year check sees the date as that zone
     * shows it.
     */
    public static boolean isTierLevelMatchingCard(CrmMemberTier crmMemberTier,
                                                  CrmShopMemberCardData crmShopMemberCardData) {
        TorlanixDate torlanixDate = crmMemberTier.EndDateTime;

        String endDate = DateUtils.format(
                torlanixDate.getTimeLong(),
                DateUtils.getDefaultFormat(),
                TimeZone.getTimeZone("GMT" + torlanixDate.getTimezone())
        );
        // A tier whose end date is not in the year 9999 has to be at the lowest member card level
        if (!endDate.startsWith("9999")) {
            // Example: cards at levels 3, 1 and 2 give 1, so tier level 1 passes and 2 fails. With
            // a null or empty card list the minimum stays Integer.MAX_VALUE and any ordinary tier
            // level fails.
            int lowestLevel = Integer.MAX_VALUE;

            if (crmShopMemberCardData != null && crmShopMemberCardData.MemberCardList != null) {
                for (MemberCardInfo memberCardInfo : crmShopMemberCardData.MemberCardList) {
                    if (memberCardInfo.Level < lowestLevel) {
                        lowestLevel = memberCardInfo.Level;
                    }
                }
            }

            if (crmMemberTier.MemberCardLevel != lowestLevel) {
                return false;
            }
        }

        return true;
    }

    /**
     * equalsIgnoreCase returns false for null, so a null status is never a location VIP.
     */
    public static boolean isLocationVip(@Nullable String userMemberStatus) {
        return MemberStatus.LocationVip.getName().equalsIgnoreCase(userMemberStatus);
    }

    public static boolean isMemberStatusQualified(String userMemberStatus) {
        if (userMemberStatus == null) {
            return false;
        }

        // The threshold starts at Normal; LocationMember is checked first, so when both content
        // types are enabled the LocationVip level wins over Vip.
        int limitedMemberStatusLevel = MemberStatus.Normal.getMemberStatusLevel();
        // 系統設定中的VIP等級優先取代預設VIP等級
        if (AppConfig.INSTANCE.isContentTypeEnabled(ContentTypeName.LocationMember)) {
            limitedMemberStatusLevel = MemberStatus.LocationVip.getMemberStatusLevel();
        } else if (AppConfig.INSTANCE.isContentTypeEnabled(ContentTypeName.MemberModule)) {
            limitedMemberStatusLevel = MemberStatus.Vip.getMemberStatusLevel();
        }

        // Example: with neither content type enabled the threshold is Normal's level, so any
        // status ranked at least Normal qualifies.
        return MemberStatus.getMemberStatusLevelByMemberStatus(userMemberStatus) >= limitedMemberStatusLevel;
    }

    /** A member whose status qualifies has the channel memberships' details (the spending by channel). */
    public static boolean hasChannelDetail(String userMemberStatus) {
        return isMemberStatusQualified(userMemberStatus);
    }

    /**
     * This and the next two methods split the two flags into exclusive cases: opt-in only,
     * required profile only, and both; when neither flag is set all three return false.
     */
    public static boolean isOptInOnlyEnabled(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationSettingEnabled(registrationSettingMember)
                || registrationSettingMember.getRegistrationSettingEntity() == null) {
            return false;
        }

        RegistrationSettingEntity registrationSettingEntity =
                registrationSettingMember.getRegistrationSettingEntity();
        return registrationSettingEntity.isEnableOptIn() && !registrationSettingEntity
                .isEnableRequiredProfile();
    }

    public static boolean isRequiredProfileOnlyEnabled(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationSettingEnabled(registrationSettingMember)
                || registrationSettingMember.getRegistrationSettingEntity() == null) {
            return false;
        }

        RegistrationSettingEntity registrationSettingEntity =
                registrationSettingMember.getRegistrationSettingEntity();
        return !registrationSettingEntity.isEnableOptIn() &&
                registrationSettingEntity.isEnableRequiredProfile();
    }

    public static boolean isOptInAndRequiredProfileEnabled(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationSettingEnabled(registrationSettingMember)
                || registrationSettingMember.getRegistrationSettingEntity() == null) {
            return false;
        }

        RegistrationSettingEntity registrationSettingEntity =
                registrationSettingMember.getRegistrationSettingEntity();
        return registrationSettingEntity.isEnableOptIn() &&
                registrationSettingEntity.isEnableRequiredProfile();
    }

    /**
     * Base gate for the other setting checks: a null member or null entity gives false before the
     * enabled flag is read.
     */
    public static boolean isRegistrationSettingEnabled(RegistrationSettingMember registrationSettingMember) {
        if (registrationSettingMember == null || registrationSettingMember
                .getRegistrationSettingEntity() == null) {
            return false;
        }
        return registrationSettingMember.getRegistrationSettingEntity()
                .isEnableRegistrationSetting();
    }

    /** A member below the qualified status can still open a card and get its gift. */
    public static boolean canGetOpenCardGift(String memberStatus) {
        // A null status is not qualified, so this returns true for null.
        return !isMemberStatusQualified(memberStatus);
    }

    /** A member who reached the qualified status has filled in the member data. */
    public static boolean isMemberDataCompleted(String memberStatus) {
        return isMemberStatusQualified(memberStatus);
    }

    /**
     * Null counts as normal here, unlike isLocationVip where null never matches; matching ignores
     * case.
     */
    public static boolean isNormalMemberStatus(String memberStatus) {
        return memberStatus == null || MemberStatus.Normal.getName()
                .equalsIgnoreCase(memberStatus);
    }
}
