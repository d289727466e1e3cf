package com.selberel.curepillbox.profile;

import com.selberel.curepillbox.util.APIService.model.MemberDetails;

/**
 * Reply of insert_registered_member.php: the same status and profile as a member lookup, the
 * profile carrying the member id and token that the server gave it.
 */
public class UserProfileResponse extends MemberDetails {
}
