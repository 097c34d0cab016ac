package badgesjson

import com.branelor.badges.remote.models.BadgeDTO
import com.google.gson.reflect.TypeToken

/** Gson type of the badges JSON: class id to that class's counts. */
class TypeHolder : TypeToken<Map<String, BadgeDTO>>()
